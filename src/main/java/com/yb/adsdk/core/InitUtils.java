package com.yb.adsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class InitUtils {
    /**
     * Starts the named activity of this package, or its launch activity when the name is empty,
     * and finishes the caller.
     */
    public static void startInitActivity(Activity activity, String className) {
        Intent intent;
        if (TextUtils.isEmpty(className)) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        } else {
            intent = new Intent();
            intent.setClassName(activity.getPackageName(), className);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
