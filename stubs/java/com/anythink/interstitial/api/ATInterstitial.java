/* Stand-in for the TopOn (AnyThink) interstitial: the app loads through vivo, so nothing is loaded here. */
package com.anythink.interstitial.api;

import android.content.Context;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }
}
