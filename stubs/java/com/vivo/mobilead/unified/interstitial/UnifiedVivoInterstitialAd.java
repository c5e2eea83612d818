/* Stand-in for the vivo ad SDK's interstitial: a fill on the main looper, shown as a plain dialog. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StandIn.MAIN.post(() -> {
            ready = StandIn.fills(params);
            if (ready) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(StandIn.noFillError());
            }
        });
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        showVideoAd(activity);
    }

    public void showVideoAd(Activity host) {
        if (!ready) {
            return;
        }
        ready = false;
        final MediaListener media = mediaListener;
        StandIn.showDialog(host, "插屏广告", listener::onAdClick, media == null ? null : media::onVideoPause, () -> {
            if (media != null) {
                media.onVideoCompletion();
            }
            listener.onAdClose();
        });
        listener.onAdShow();
        if (media != null) {
            media.onVideoStart();
            media.onVideoPlay();
        }
    }
}
