/* Stand-in for the vivo ad SDK's splash: an ad view with a skip control that times over after 5 s. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * A posted load with fill hands the listener a view with ad and skip controls, reports show, then
 * times over after five seconds unless skip or destroy cancels it.
 */
public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Runnable timeOver;
    private boolean destroyed;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        StandIn.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            if (!StandIn.fills(params)) {
                listener.onAdFailed(StandIn.noFillError());
                return;
            }
            LinearLayout view = new LinearLayout(activity);
            view.setOrientation(LinearLayout.VERTICAL);
            TextView ad = new TextView(activity);
            ad.setText("开屏广告");
            ad.setOnClickListener(v -> listener.onAdClick());
            TextView skip = new TextView(activity);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                StandIn.MAIN.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            view.addView(ad);
            view.addView(skip);
            listener.onAdReady(view);
            listener.onAdShow();
            StandIn.MAIN.postDelayed(timeOver, SHOW_MILLIS);
        });
    }

    public void destroy() {
        destroyed = true;
        StandIn.MAIN.removeCallbacks(timeOver);
    }
}
