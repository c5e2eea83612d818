/* Stand-in for the vivo ad SDK's float icon: a small view over the activity with a close control. */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * Loads through the shared main-looper helper, then shows a clickable icon with a close control at
 * the activity's right edge; the icon shows at most once per instance, and destroy drops later
 * load callbacks and removes it.
 */
public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private LinearLayout iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(params, () -> {
            if (!destroyed) {
                ready = true;
                listener.onAdReady();
            }
        }, error -> {
            if (!destroyed) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready || destroyed || iconView != null) {
            return;
        }
        iconView = new LinearLayout(activity);
        TextView icon = new TextView(activity);
        icon.setText("图标广告");
        icon.setBackgroundColor(Color.rgb(255, 193, 7));
        icon.setOnClickListener(v -> listener.onAdClick());
        TextView close = new TextView(activity);
        close.setText("×");
        close.setOnClickListener(v -> {
            remove();
            listener.onAdClose();
        });
        iconView.addView(icon);
        iconView.addView(close);
        activity.addContentView(iconView, new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        listener.onAdShow();
    }

    private void remove() {
        if (iconView != null && iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
    }

    public void destroy() {
        destroyed = true;
        remove();
    }
}
