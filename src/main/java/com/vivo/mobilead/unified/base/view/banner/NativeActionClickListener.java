/*
 * Forwards a tap on the ad-mark view to NativeAdManager as an action click for the whole banner.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

import com.vivo.mobilead.unified.nativead.NativeAdManager;

class NativeActionClickListener implements View.OnClickListener {
    final BannerAdView adView;

    NativeActionClickListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onClick(View v) {
        NativeAdManager.getInstance().onAdActionClick(adView);
    }
}
