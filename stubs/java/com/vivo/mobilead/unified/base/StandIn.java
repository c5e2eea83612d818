/* Stand-in for the vivo ad SDK's loading and showing: shared by the vivo ad stand-ins. */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.function.Consumer;

public class StandIn {
    /** Set by a test: every load then fails with no fill. */
    public static boolean noFill = false;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean fills(AdParams params) {
        return !noFill && params != null && !TextUtils.isEmpty(params.getPositionId());
    }

    public static VivoAdError noFillError() {
        return new VivoAdError(40218, "no ad fill");
    }

    /** Answers a load on the main looper: onReady with a fill, else onFailed with no fill. */
    public static void load(AdParams params, Runnable onReady, Consumer<VivoAdError> onFailed) {
        MAIN.post(() -> {
            if (fills(params)) {
                onReady.run();
            } else {
                onFailed.accept(noFillError());
            }
        });
    }

    /** Shows a video ad dialog: show, video start and play; its close completes the video, then close runs. */
    public static void showVideo(Activity activity, String text, MediaListener media, Runnable click, Runnable show, Runnable close) {
        showDialog(activity, text, click, media == null ? null : media::onVideoPause, () -> {
            if (media != null) {
                media.onVideoCompletion();
            }
            close.run();
        });
        show.run();
        if (media != null) {
            media.onVideoStart();
            media.onVideoPlay();
        }
    }

    /** A plain ad dialog: the ad text (click), an optional pause control and a close control. */
    public static Dialog showDialog(Activity activity, String text, final Runnable click, final Runnable pause, final Runnable close) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText(text);
        ad.setOnClickListener(v -> click.run());
        layout.addView(ad);
        if (pause != null) {
            Button pauseButton = new Button(activity);
            pauseButton.setText("暂停");
            pauseButton.setOnClickListener(v -> pause.run());
            layout.addView(pauseButton);
        }
        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            close.run();
        });
        layout.addView(closeButton);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
