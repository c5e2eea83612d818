/* Stand-in for the TopOn (AnyThink) reward video: the app loads through vivo, so nothing is loaded here. */
package com.anythink.rewardvideo.api;

import android.content.Context;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }
}
