/*
 * Turns player events into cover changes, progress polling and reports for the banner. Start and
 * resume swap the pause cover for the playing cover, then after one second show replay and mute
 * unless the player has paused; pause brings the pause cover back. Start and resume restart the
 * once-a-second progress chain and pause stops it. Completion and error end the chain through
 * resetPlaybackState and then show the end view. The outer video callback gets onVideoStart once
 * per playback, but onVideoPlay on every start or resume.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.view.View;

import com.vivo.mobilead.extendvideo.IMediaCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.task.SafeRunnable;

class VideoPlaybackCallback implements IMediaCallback {
    final BannerAdView adView;

    VideoPlaybackCallback(BannerAdView view) {
        adView = view;
    }

    @Override
    public void onVideoStart() {
        // Cover changes apply only when AdTypeUtil treats the model as a video ad; the polling and
        // callbacks below run in every case.
        if (AdTypeUtil.isVideoAd(BannerAdView.getAdModel(adView))) {
            if (BannerAdView.getPauseCover(adView) != null) {
                BannerAdView.getPauseCover(adView).setVisibility(View.GONE);
            }
            if (BannerAdView.getPlayingCover(adView) != null) {
                BannerAdView.getPlayingCover(adView).setVisibility(View.VISIBLE);
            }
            // The one-second swap checks isPaused, so a pause within that second keeps the
            // pause-state covers.
            adView.postDelayed(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (!adView.isPaused()) {
                        BannerAdView.getPlayingCover(adView).setVisibility(View.GONE);
                        BannerAdView.getReplayCover(adView).setVisibility(View.VISIBLE);
                        BannerAdView.getMuteCover(adView).setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
        // The ad mark is hidden once video plays; bindAd makes it visible again for the next ad.
        BannerAdView.getAdMarkView(adView).setVisibility(View.GONE);

        // Removing pending messages before sending one keeps a single polling chain even if start
        // fires more than once.
        BannerAdView.getProgressHandler(adView).removeCallbacksAndMessages(null);
        BannerAdView.getProgressHandler(adView).sendEmptyMessageDelayed(0, 1000);
        if (BannerAdView.getVideoCallback(adView) != null) {
            // startReported stays true until completion or error, so later starts before then
            // trigger only onVideoPlay.
            if (!BannerAdView.isStartReported(adView)) {
                BannerAdView.setStartReported(adView, true);
                BannerAdView.getVideoCallback(adView).onVideoStart();
            }

            BannerAdView.getVideoCallback(adView).onVideoPlay();
        }
    }

    @Override
    public void onVideoPause() {
        if (AdTypeUtil.isVideoAd(BannerAdView.getAdModel(adView))) {
            BannerAdView.getPauseCover(adView).setVisibility(View.VISIBLE);
            BannerAdView.getPlayingCover(adView).setVisibility(View.GONE);
            BannerAdView.getReplayCover(adView).setVisibility(View.GONE);
            BannerAdView.getMuteCover(adView).setVisibility(View.GONE);
        }
        // Stops polling, so the bar stays at the paused position.
        BannerAdView.getProgressHandler(adView).removeCallbacksAndMessages(null);

        if (BannerAdView.getVideoCallback(adView) != null) {
            BannerAdView.getVideoCallback(adView).onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (AdTypeUtil.isVideoAd(BannerAdView.getAdModel(adView))) {
            BannerAdView.getPauseCover(adView).setVisibility(View.GONE);
            BannerAdView.getPlayingCover(adView).setVisibility(View.VISIBLE);
            adView.postDelayed(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (!adView.isPaused()) {
                        BannerAdView.getPlayingCover(adView).setVisibility(View.GONE);
                        BannerAdView.getReplayCover(adView).setVisibility(View.VISIBLE);
                        BannerAdView.getMuteCover(adView).setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }

        // Resume restarts polling the same way as start but never calls onVideoStart.
        BannerAdView.getProgressHandler(adView).removeCallbacksAndMessages(null);
        BannerAdView.getProgressHandler(adView).sendEmptyMessageDelayed(0, 1000);
        if (BannerAdView.getVideoCallback(adView) != null) {
            BannerAdView.getVideoCallback(adView).onVideoPlay();
        }
    }

    @Override
    public void netWorkReceiver(int state) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoCompletion() {
        // Completion reports the duration as both the played time and the total, for example 15000
        // and 15000, before the reset clears the progress.
        ReportUtil.reportVideoPlay(BannerAdView.getAdModel(adView), (int)
                BannerAdView.getVideoDuration(adView), (int) BannerAdView.getVideoDuration(adView), 1, BannerAdView.getPositionId(adView), BannerAdView.getRequestId(adView));
        // The reset comes before the outer callback is notified, so the next start sends its start
        // reports again.
        BannerAdView.resetPlaybackState(adView);

        if (AdTypeUtil.isVideoAd(BannerAdView.getAdModel(adView))) {
            BannerAdView.showVideoEndView(adView);
        }

        if (BannerAdView.getVideoCallback(adView) != null) {
            BannerAdView.getVideoCallback(adView).onVideoCompletion();
        }
    }

    @Override
    public void onVideoError(int what, int extra, String errorMsg) {
        // On error, the stored position rather than the duration is reported as played time. A
        // show-failure report carrying the player's what code follows.
        ReportUtil.reportVideoPlay(BannerAdView.getAdModel(adView), (int) BannerAdView.getPlayProgress(adView),
                (int) BannerAdView.getVideoDuration(adView), 1, BannerAdView.getPositionId(adView), BannerAdView.getRequestId(adView));
        ReportUtil.reportAdShowFailed(BannerAdView.getAdModel(adView), what, BannerAdView.getPositionId(adView), BannerAdView.getRequestId(adView));
        BannerAdView.resetPlaybackState(adView);

        if (AdTypeUtil.isVideoAd(BannerAdView.getAdModel(adView))) {
            BannerAdView.showVideoEndView(adView);
        }

        if (BannerAdView.getVideoCallback(adView) != null) {
            BannerAdView.getVideoCallback(adView).onVideoError(new VivoAdError(what, errorMsg));
        }
    }

    @Override
    public void onProgress(long duration, long currentPosition) {

    }
}
