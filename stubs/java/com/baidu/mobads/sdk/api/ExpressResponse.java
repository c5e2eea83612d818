/* Stand-in for a Baidu feed ad: a plain panel with a dislike control. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpressResponse {
    private final int styleType;
    private final LinearLayout view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderSuccess(android.view.View view, float width, float height);

        void onAdRenderFail(android.view.View view, String reason, int code);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeWindowClose();

        void onDislikeItemClick(String reason);
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    public ExpressResponse(Context context, int styleType) {
        this.styleType = styleType;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText("百度信息流广告");
        ad.setTextColor(Color.BLACK);
        ad.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        });
        TextView dislike = new TextView(context);
        dislike.setText("不感兴趣");
        dislike.setTextColor(Color.DKGRAY);
        dislike.setOnClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.onDislikeItemClick("不感兴趣");
            }
        });
        view.addView(ad);
        view.addView(dislike);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * The listener is dropped in this stub, so download-window and privacy callbacks never fire,
     * unlike the Baidu SDK, which reports them through this listener.
     */
    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }

    /**
     * Reports success at once on the calling thread, and onAdExposed is never called here, unlike
     * the Baidu SDK, which reports exposure when the ad is shown.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(view, -1, -2);
        }
    }

    public void switchTheme(int theme) {
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public android.view.View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return styleType;
    }
}
