/* Stand-in for the vivo ad SDK's native ad manager: counts the interactions it is told of. */
package com.vivo.mobilead.unified.nativead;

import android.view.View;

public class NativeAdManager {
    private static final NativeAdManager instance = new NativeAdManager();
    public int interactions;
    public int actionClicks;

    public static NativeAdManager getInstance() {
        return instance;
    }

    public void onAdInteraction(View view) {
        interactions++;
    }

    public void onAdActionClick(View view) {
        actionClicks++;
    }
}
