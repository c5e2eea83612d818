/*
 * Gates all "polysdk" logging behind one static flag that is off until setLogEnable(true); both d
 * and e drop messages while it is off, errors included.
 */
package com.yb.adsdk.polyutils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "polysdk";
    private static boolean logEnable = false;

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void d(String msg) {
        if (logEnable) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (logEnable) {
            Log.e(TAG, msg);
        }
    }
}
