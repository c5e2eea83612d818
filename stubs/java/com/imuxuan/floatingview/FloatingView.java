/* Stand-in for FloatingView: one floating button that follows the started activity. */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingView {
    private static final FloatingView instance = new FloatingView();
    private boolean added;
    private MagnetViewListener listener;
    private TextView view;

    public static FloatingView get() {
        return instance;
    }

    /**
     * Only sets a flag; FloatingView's add() builds the view at once.
     */
    public FloatingView add() {
        added = true;
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        listener = magnetViewListener;
        return this;
    }

    public TextView getView() {
        return view;
    }

    public FloatingView attach(Activity activity) {
        if (!added) {
            return this;
        }
        remove();
        // A new fixed TextView on each attach, where FloatingView moves its one draggable magnet
        // view.
        view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(229, 57, 53));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(view, params);
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (view != null && view.getContext() == activity) {
            remove();
        }
        return this;
    }

    private void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
