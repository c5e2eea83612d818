/*
 * Loads a vivo floating icon ad and shows it as soon as it is ready. loadAd builds a new ad whose
 * listener sets the static isReady flag and calls showAd on ready. On failure or close, the
 * listener clears the flag and hands the activity to Res.delayRun. The previously stored ad is
 * destroyed before the new one takes its place.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconUtil {

    private static final String TAG = FloatIconUtil.class.getSimpleName();

    private static UnifiedVivoFloatIconAd vivoFloatIconAd;

    /**
     * True from onAdReady until the next load, failure or close.
     */
    private static boolean isReady = false;

    public static void loadAd(Activity ctx) {
        isReady = false;
        AdParams adParams = new AdParams.Builder("YOUR_FLOAT_ICON_POSITION_ID").build();
        UnifiedVivoFloatIconAd floatIconAd = new UnifiedVivoFloatIconAd(ctx, adParams, new UnifiedVivoFloatIconAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                isReady = true;
                showAd(ctx);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                isReady = false;
                Res.delayRun(ctx, 60, 0);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                isReady = false;
                Res.delayRun(ctx, 2048, 0);
            }
        });
        //广告销毁
        if (null != vivoFloatIconAd) {
            vivoFloatIconAd.destroy();
        }
        // The listener's showAd call reads this field, so the new ad must be stored before loading
        // starts.
        vivoFloatIconAd = floatIconAd;
        floatIconAd.loadAd();
    }

    public static boolean isReady() {
        return isReady;
    }

    public static void showAd(Activity activity) {
        // Does nothing before the first loadAd and does not consult isReady.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(activity);
        }
    }
}
