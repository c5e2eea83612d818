/*
 * All timers share one main-looper Handler, so delayed loads run on the UI thread and
 * stopAutoBanner can cancel every pending one at once.
 */
package com.yb.adsdk.polysdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Banner timing on the main looper: the auto-banner flag, the origin agent and delayed loads.
 */
public class AdTimerManager {
    public static final int BANNER_REFRESH_SECONDS = 30;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean autoBanner = false;
    private static AdAgent originAgent;

    public static void startAutoBanner() {
        autoBanner = true;
    }

    public static void stopAutoBanner() {
        autoBanner = false;
        // The null token removes every queued callback on this handler, so any pending
        // delayLoadBanner is cancelled, not just auto-banner ones.
        handler.removeCallbacksAndMessages(null);
    }

    public static boolean isAutoBanner() {
        return autoBanner;
    }

    public static void initOrigin(AdAgent agent) {
        originAgent = agent;
    }

    public static void delayLoadBanner(AdAgent agent) {
        // Uses BANNER_REFRESH_SECONDS, a 30 000 ms wait.
        delayLoadBanner(agent, BANNER_REFRESH_SECONDS);
    }

    public static void delayLoadBanner(final AdAgent agent, int seconds) {
        // The delay is seconds times 1000 in long arithmetic, so 30 gives 30 000 ms and large
        // values do not overflow.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The load runs whatever autoBanner holds at that moment; only stopAutoBanner
                // removes it from the queue.
                agent.loadAd();
            }
        }, seconds * 1000L);
    }
}
