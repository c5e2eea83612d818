/*
 * Drives rewarded video ads: RewardVideoUtil handles readiness, loading and showing, while an
 * ATRewardVideoAd built in init carries a listener that reports status through setAdStatusChange
 * and records the ad source on each callback with ATAdInfo. onReward is the only path that grants
 * a reward, by calling mChannelSDKListener.onChannelRewarded(true). On close, the eCPM times
 * DOLLAR_TO_RMB is passed to InitManager.refreshLifeHighEcpm.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.example.vivo.util.RewardVideoUtil;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

public class RewardVideoAdAgent extends AdAgent {
    /**
     * Created in init with getAdsActivity(); this class reads it nowhere else.
     */
    ATRewardVideoAd rewardVideoAd;
    /**
     * Set at the end of init, after the listener is attached.
     */
    public static RewardVideoAdAgent instance;

    @Override
    public boolean isReady() {
        // Readiness comes only from RewardVideoUtil, not from rewardVideoAd.
        return RewardVideoUtil.isReady();
    }

    @Override
    public void loadAd() {
        // While a load is in progress, this skips both the status change and the new request.
        if (isLoading()) {
            return;
        }
        setAdStatusChange(AdStatus.onLoadAdStart);
        RewardVideoUtil.loadAd(SDKBridge.getUnityPlayerActivity(), null);
    }

    @Override
    public void showAd() {
        // Shows on getAdsActivity(), while loadAd passes SDKBridge.getUnityPlayerActivity().
        RewardVideoUtil.showAd(getAdsActivity());
    }

    @Override
    public void init(Activity activity) {
        rewardVideoAd = new ATRewardVideoAd(getAdsActivity(), mAdUnitProp.adKey);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                logDebug(TAG, "onRewardedVideoAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                logDebug(TAG, "onRewardedVideoAdFailed error:" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                // The start of play, not a separate show callback, is what marks onShowAd here.
                setAdStatusChange(AdStatus.onShowAd);
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                // The end of play marks onShowComplete, which is reported apart from the reward in
                // onReward.
                setAdStatusChange(AdStatus.onShowComplete);
            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                // A playback failure is reported as a show error, with the SDK's error text.
                setAdStatusChange(AdStatus.onShowAdError, adError.printStackTrace());
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                setAdStatusChange(AdStatus.onCloseAd);
                // Unlike the interstitial, the reward eCPM has no 1.5 weight. An eCPM of 2 is
                // passed on as 2 * DOLLAR_TO_RMB.
                InitManager.refreshLifeHighEcpm(entity.getEcpm() * InitManager.DOLLAR_TO_RMB);
                LogUtil.d("ECPM:" + entity.getEcpm() * InitManager.DOLLAR_TO_RMB);
            }
            @Override
            public void onReward(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onReward:\n" + entity.toString());
                // Without a listener the reward is only logged as an error and is not delivered
                // anywhere.
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onChannelRewarded(true);
                } else {
                    Log.e(TAG, "mChannelSDKListener is null!!!");
                }
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                // A click updates the source fields first and then reports onClickAd.
                setAdStatusChange(AdStatus.onClickAd);
            }
        });
        instance = this;
    }

    /**
     * Debug output appears only while LogUtil logging is enabled.
     */
    private void logDebug(String tag, String msg) {
        if(LogUtil.isLogEnable()) {
            Log.d(tag, msg);
        }
    }
}
