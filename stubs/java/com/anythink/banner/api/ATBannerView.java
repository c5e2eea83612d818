/* Stand-in for the TopOn (AnyThink) banner: a fill on the main looper; a plain panel with a close control. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    /** Set by a test: every load then fails with no fill. */
    public static boolean noFill = false;
    private static final ATAdInfo INFO = new ATAdInfo(8, "standin_banner", 1.0);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private boolean ready;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    /**
     * Unlike the TopOn banner, which requests an ad over the network, this stub fills on the next
     * main-looper turn with a local panel and fails only when noFill is set or the placement id is
     * empty.
     */
    public void loadAd() {
        handler.post(() -> {
            if (noFill || TextUtils.isEmpty(placementId)) {
                listener.onBannerFailed(new AdError("4001", "no fill"));
                return;
            }
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText("TopOn 横幅广告");
            content.setBackgroundColor(Color.rgb(76, 175, 80));
            content.setOnClickListener(v -> listener.onBannerClicked(INFO));
            addView(content, -1, -1);
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setOnClickListener(v -> listener.onBannerClose(INFO));
            addView(close, new LayoutParams(-2, -2, Gravity.RIGHT | Gravity.TOP));
            ready = true;
            listener.onBannerLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) {
            listener.onBannerShow(INFO);
        }
    }
}
