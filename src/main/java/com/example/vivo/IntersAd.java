/*
 * Loads one interstitial ad through the ad SDK and keeps it in static fields, so loadAd, isReady
 * and showAd share a single ad and one readiness flag across the app. Each load picks one of two
 * position ids by InterstitialUtil.randIt, increments a request counter and clears readiness until
 * the SDK reports ready. Closing or failing the ad clears the flag and schedules a reload through
 * Res.delayRun.
 */
package com.example.vivo;

import android.app.Activity;
import android.util.Log;

import com.example.vivo.util.InterstitialUtil;
import com.example.vivo.util.Res;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class IntersAd {
    static final String TAG = IntersAd.class.getSimpleName();
    static boolean isReady = false;
    private static UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Counts loadAd calls, and each listener captures its own number. For example, after two calls
     * loads is 2, so a late onAdReady from the first listener (load 1) fails the check and leaves
     * isReady false.
     */
    private static int loads = 0;


    public static void loadAd(Activity activity) {
        // Cleared first so that showAd cannot display anything while the new request is still
        // loading.
        isReady = false;
        final int load = ++loads;
        AdParams.Builder builder;
        if (InterstitialUtil.randIt()) {
            builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID_A");
        } else {
            builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID_B");
        }
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "test"));
        AdParams adParams = builder.build();
        // The new ad replaces the static reference, so showAd acts on the most recent request.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                // Only the latest request marks the ad ready, not an older one answering late.
                if (load == loads) {
                    isReady = true;
                }
            }

            public void onAdClick() {
                Log.d(TAG, "onAdClick");

            }

            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                isReady = false;
                // After a close, reload passes 0 to Res.delayRun. After a failure it passes 88.
                // Both use the same activity and the flag 1.
                reload(0);
            }

            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                isReady = false;
                reload(88);
            }

            public void reload(int time) {
                Res.delayRun(activity, time, 1);
            }
        });
        vivoInterstitialAd.loadAd();
    }

    public static boolean isReady() {
        return isReady;
    }


    public static void showAd() {
        // Does nothing if no load has run yet or if the latest load has not reported ready.
        if (vivoInterstitialAd != null && isReady) {
            vivoInterstitialAd.showAd();
        }
    }
}
