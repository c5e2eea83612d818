/*
 * Loads a vivo interstitial video ad and relays its life-cycle events to InterVideoAdAgent and to
 * an optional Callback. loadAd replaces the stored ad, tags the request with a counter, registers
 * an ad listener and a media listener, and starts loading. showAd plays the ad only when it is
 * ready and randIt() returns true; otherwise it calls NativeBas.delayShow through showit. A failed
 * load also ends in NativeBas.delayShow, there with the loading activity. isReady is static and
 * shared across requests.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.util.Log;

import com.test.ad.demo.NativeBas;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.topon.InterVideoAdAgent;

public class InterstitialUtil {
    static final String TAG = InterstitialUtil.class.getSimpleName();

    private static UnifiedVivoInterstitialAd vivoInterstitialAd;

    static boolean isReady = false;
    /**
     * Counts loadAd calls; each listener keeps its own number to tell whether it belongs to the
     * newest request.
     */
    private static int loads = 0;

    public static void loadAd(Activity activity, Callback callback) {
        isReady = false;
        // For example, after three calls loads is 3, so only the listener holding 3 may set
        // isReady; a late onAdReady from call 2 compares 2 with 3 and leaves the flag alone.
        final int load = ++loads;

        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "test");
        builder.setBackUrlInfo(backUrlInfo);

        AdParams adParams = builder.build();
        // The field now refers to this request, so showAd plays the newest ad.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                // Only the latest request marks the ad ready, not an older one answering late.
                if (load == loads) {
                    isReady = true;
                }

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                // Failure clears readiness whichever request it comes from, unlike onAdReady.
                isReady = false;

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onLoadAdError);
                if (callback != null) {
                    callback.onAdFailed();
                }
                // Resolves to the listener's own showit below, not the static one.
                showit();

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onClickAd);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowAd);
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                isReady = false;

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onCloseAd);
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            // Shadows the static showit inside this listener and passes the loading activity to
            // NativeBas.delayShow instead of null.
            public void showit() {
                NativeBas.delayShow(activity);
            }
        });

        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
                // A paused video counts as no longer showable, so the next showAd goes to the
                // fallback until another load succeeds.
                isReady = false;
                if (callback != null) {
                    callback.onVideoPause();
                }
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: " + vivoAdError.toString());

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowAdError);
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion");

                InterVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowComplete);
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
            }
        });

        // Both listeners are attached before the load starts.
        vivoInterstitialAd.loadVideoAd();
    }

    public static boolean isReady() {
        return isReady;
    }

    /**
     * Decides by the parity of the current time in milliseconds, so roughly half of the showAd
     * calls on a ready ad go to the fallback; for example, 1000 is even and shows the ad, while
     * 1001 does not.
     */
    public static boolean randIt() {
        return System.currentTimeMillis() % 2 == 0;
    }

    public static void showAd(Activity activity) {
        // An ad that is not ready, a null ad or a false randIt() sends the call to the fallback
        // instead.
        if (vivoInterstitialAd != null && isReady && randIt()) {
            vivoInterstitialAd.showVideoAd(activity);
        } else {
            showit();
        }
    }

    /**
     * Passes null as the activity, so NativeBas.delayShow gets no activity from this path.
     */
    public static void showit() {
        NativeBas.delayShow(null);
    }

    /**
     * The callback passed to loadAd; the listeners above call it when it is not null.
     */
    public interface Callback {
        void onAdClose();

        void onAdFailed();

        void onVideoPause();
    }
}
