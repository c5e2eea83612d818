/*
 * Starts an exposure round on the first scroll event while not exposing: it sets the flag, tells
 * the listener and schedules the settle check. Every event refreshes the last scroll time, so the
 * check keeps waiting while scrolling continues.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.ViewTreeObserver;

class ScrollExposureListener implements ViewTreeObserver.OnScrollChangedListener {
    final BannerAdView adView;

    ScrollExposureListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onScrollChanged() {
        if (!BannerAdView.isExposing(adView)) {
            BannerAdView.setExposing(adView, true);
            if (BannerAdView.getExposureListener(adView) != null) {
                BannerAdView.getExposureListener(adView).onScrollStart(adView);
            }
            BannerAdView.scheduleExposureCheck(adView);
        }
        BannerAdView.setLastScrollTime(adView, System.currentTimeMillis());
    }
}
