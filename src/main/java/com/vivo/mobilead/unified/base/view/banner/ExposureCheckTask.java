/*
 * Decides when a scroll round has settled. Once the banner is exposing and no scroll event has
 * come for more than 300 ms, it clears the flag and calls onExposed.
 */
package com.vivo.mobilead.unified.base.view.banner;

class ExposureCheckTask implements Runnable {
    final BannerAdView adView;

    ExposureCheckTask(BannerAdView view) {
        adView = view;
    }

    @Override
    public void run() {
        // Clearing all pending callbacks first keeps a single chain of checks.
        BannerAdView.getExposureHandler(adView).removeCallbacksAndMessages(null);
        // Scrolling counts as finished once no scroll event came for 300 ms
        if (BannerAdView.isExposing(adView) && System.currentTimeMillis() - BannerAdView.getLastScrollTime(adView) > 300) {
            BannerAdView.setExposing(adView, false);
            if (BannerAdView.getExposureListener(adView) != null) {
                BannerAdView.getExposureListener(adView).onExposed(adView);
            }
        } else {
            BannerAdView.getExposureHandler(adView).postDelayed(BannerAdView.getExposureCheckTask(adView), 300);
        }
    }
}
