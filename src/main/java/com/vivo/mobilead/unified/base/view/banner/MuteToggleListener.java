/*
 * Flips the mute flag of the current banner body on each tap and redraws the mute icon to match.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

class MuteToggleListener implements View.OnClickListener {
    final BannerAdView adView;

    MuteToggleListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onClick(View v) {
        BannerAdView.setMuted(adView, !BannerAdView.isMuted(adView));
        BannerAdView.updateMuteIcon(adView);
    }
}
