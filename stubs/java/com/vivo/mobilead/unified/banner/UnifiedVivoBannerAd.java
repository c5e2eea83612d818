/* Stand-in for the vivo ad SDK's banner: hands a BannerAdView bound to an image model to onAdReady. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.view.banner.BannerAdView;

/**
 * Unlike the vivo SDK, which requests a banner from its ad server, this stub builds one locally:
 * StandIn.fills on the params decides fill, and the view gets a fixed title and close button.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private BannerAdView view;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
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
            view = new BannerAdView(activity);
            view.setBannerClickListener((v, rawX, rawY, x, y, isFlat) -> listener.onAdClick());
            AdModel model = new AdModel();
            model.title = "vivo 横幅广告";
            view.bindAd(model, 0);
            TextView close = new TextView(activity);
            close.setText("×");
            close.setOnClickListener(v -> listener.onAdClose());
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.LEFT | Gravity.TOP));
            listener.onAdReady(view);
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
