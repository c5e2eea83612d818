/*
 * Attaches the shared FloatingView.get() instance to the given activity's flow by adding it and
 * giving it a MagnetViewListener whose click starts AdActivity.
 */
package com.mx.test.one;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.vivo.AdActivity;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;

public class Main {
    /**
     * Adds the floating view; tapping it opens the ad test screen.
     */
    public static void initFloat(final Activity activity) {
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onClick(View view) {
                // The listener keeps the activity passed to initFloat and starts AdActivity from
                // it on every tap.
                activity.startActivity(new Intent(activity, AdActivity.class));
            }
        });
    }
}
