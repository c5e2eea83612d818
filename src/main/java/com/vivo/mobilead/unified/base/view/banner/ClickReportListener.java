/*
 * Reports a tap on the banner frame through the banner click listener, using the release
 * coordinates stored by dispatchTouchEvent. A listener must be set before the first tap.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

class ClickReportListener implements View.OnClickListener {
    final BannerAdView adView;

    ClickReportListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onClick(View v) {
        v.setTag(7);
        BannerAdView.getClickReportListener(adView).report(v, BannerAdView.getTouchRawX(adView), BannerAdView.getTouchRawY(adView), BannerAdView.getTouchX(adView), BannerAdView.getTouchY(adView), false);
    }
}
