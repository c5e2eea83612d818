/*
 * Handles taps on the pause and replay covers: reports an interaction to NativeAdManager and sends
 * a video button click report with the ad, request id, media source and position id.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.vivo.mobilead.util.ReportUtil;

class VideoButtonClickListener implements View.OnClickListener {
    final BannerAdView adView;

    VideoButtonClickListener(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onClick(View v) {
        NativeAdManager.getInstance().onAdInteraction(adView);
        ReportUtil.reportVideoBtnClick(BannerAdView.getAdModel(adView), BannerAdView.getRequestId(adView), ParserField.MediaSource.VIVO + "", BannerAdView.getPositionId(adView));
    }
}
