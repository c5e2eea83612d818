/*
 * Handles a tap on the dislike control: hides it, records that it is no longer shown, and reports
 * the banner to NativeAdManager as an interaction.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

import com.vivo.mobilead.unified.nativead.NativeAdManager;

class BannerDislikeListener implements View.OnClickListener {
    final BannerAdView adView;

    BannerDislikeListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onClick(View v) {
        BannerAdView.getDislikeView(adView).setVisibility(View.GONE);
        BannerAdView.setDislikeShown(adView, false);
        NativeAdManager.getInstance().onAdInteraction(adView);
    }
}
