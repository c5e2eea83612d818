/*
 * Loads a vivo reward video ad and relays its events to RewardVideoAdAgent, RewardGrantor and an
 * optional Callback. loadAd builds the request, stores the new ad in a static field, attaches an
 * ad listener and a media listener, and starts loading. showAd then plays whatever ad that field
 * holds. The static isReady flag is set on ready and cleared on a new load, failure, close or
 * video pause. Callers check isReady() before showAd, because showAd does not check it itself.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.topon.RewardVideoAdAgent;

import ybad.RewardGrantor;

public class RewardVideoUtil {
    private static final String TAG = RewardVideoUtil.class.getSimpleName();

    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Shared by every request; unlike the interstitial helper, no request number limits which
     * listener may set it.
     */
    private static boolean isReady = false;

    public static void loadAd(Activity activity, Callback callback) {
        isReady = false;
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "test");
        builder.setBackUrlInfo(backUrlInfo);

        AdParams adParams = builder.build();
        // The field now refers to this request, so showAd plays the newest ad.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                isReady = true;

                // Each listener event maps to one status pushed to the shared agent instance.
                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                isReady = false;

                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onLoadAdError);
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");

                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onClickAd);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                isReady = false;

                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onCloseAd);
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onRewardVerify");

                RewardGrantor.getInstance().grantReward();
                if (callback != null) {
                    callback.onRewardVerify();
                }
            }
        });
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");

                // The show status is sent here, when the video starts; onAdShow only logs.
                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowAd);
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
                // A pause clears readiness, so isReady() reports false until another load
                // succeeds.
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

                // Playback errors go to the agent only; the callback is not told.
                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowAdError);
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion");

                RewardVideoAdAgent.instance.setAdStatusChange(AdAgent.AdStatus.onShowComplete);
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
            }
        }
        );
        // Both listeners are attached before the load starts.
        vivoRewardVideoAd.loadAd();
    }

    public static boolean isReady() {
        return isReady;
    }

    public static void showAd(Activity activity) {
        // Does nothing until loadAd has run once; checking readiness is left to the caller.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(activity);
        }
    }

    /**
     * The callback passed to loadAd; the listeners above call it when it is not null.
     */
    public interface Callback {
        void onAdFailed();

        void onAdClose();

        void onRewardVerify();

        void onVideoPause();
    }
}
