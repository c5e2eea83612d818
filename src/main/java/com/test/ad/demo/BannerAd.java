package com.test.ad.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.vivo.util.BannerUtil;

public class BannerAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the vivo banner at the bottom of the activity after a short delay.
     */
    public static void delayShow2(final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BannerUtil.showAd(activity, null);
            }
        }, 1000);
    }
}
