/*
 * All calls share one main-looper Handler, so the queued load runs on the UI thread whatever
 * thread called delayRun. Each call posts its own runnable, so repeated calls queue repeated
 * loads.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.vivo.IntersAd;

/**
 * Runs an ad load later on the main looper: type 0 the float icon, type 1 the interstitial.
 */
public class Res {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void delayRun(final Activity activity, int time, final int type) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any type other than 0 or 1 reaches default and loads nothing.
                switch (type) {
                    case 0:
                        FloatIconUtil.loadAd(activity);
                        break;
                    case 1:
                        IntersAd.loadAd(activity);
                        break;
                    default:
                        break;
                }
            }
        }, time * 100L);
    }
}
