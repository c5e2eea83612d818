/*
 * Polls the player once a second on the main looper. Each poll keeps the last nonzero position and
 * duration, moves the progress bar, and sends the start-of-play report once per playback.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.os.Handler;
import android.os.Message;

import com.vivo.mobilead.parser.ParserField;
import com.vivo.mobilead.util.ReportUtil;

class ProgressHandlerCallback implements Handler.Callback {
    final BannerAdView adView;

    ProgressHandlerCallback(BannerAdView view) {
        adView = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Zero readings leave the stored position and duration unchanged.
            if (BannerAdView.getMediaPlayer(adView).getCurrentPosition() != 0) {
                BannerAdView.setCurrentPosition(adView, BannerAdView.getMediaPlayer(adView).getCurrentPosition());
            }
            if (BannerAdView.getMediaPlayer(adView).getDuration() != 0) {
                BannerAdView.setDuration(adView, BannerAdView.getMediaPlayer(adView).getDuration());
            }

            // Progress is position divided by duration, for example 3000 / 12000 = 0.25. It is
            // skipped while either value is still zero.
            if (BannerAdView.getPlayProgress(adView) != 0 && BannerAdView.getVideoDuration(adView) != 0) {
                BannerAdView.getProgressBar(adView).setProgress(BannerAdView.getPlayProgress(adView) / BannerAdView.getVideoDuration(adView));
            }

            // Fires once when the stored position reaches 100 in the player's units;
            // resetPlaybackState lets it fire again for the next playback.
            if (!BannerAdView.isStartPlayReported(adView) && BannerAdView.getPlayProgress(adView) >= 100) {
                BannerAdView.markStartPlayReported(adView, true);
                ReportUtil.reportVideoStartPlay(BannerAdView.getAdModel(adView), BannerAdView.getPositionId(adView), BannerAdView.getRequestId(adView), ParserField.MediaSource.VIVO+"");
            }
        } catch (Exception ignored) {
        }
        // Reposts even after an exception, so polling continues until a pause, completion, error
        // or new start clears the handler.
        BannerAdView.getProgressHandler(adView).sendEmptyMessageDelayed(0, 1000);
        return false;
    }
}
