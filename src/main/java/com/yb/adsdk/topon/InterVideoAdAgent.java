/*
 * Drives interstitial ads: loading and showing go through InterstitialUtil, while an
 * ATInterstitial built in init carries a listener that reports load, show, click, video and close
 * events through setAdStatusChange and records the ad source. On close, the ad's eCPM, converted
 * by DOLLAR_TO_RMB and weighted by 1.5, is passed to InitManager.refreshLifeHighEcpm. init has to
 * run before isReady, because isReady reads interstitialAd.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.example.vivo.util.InterstitialUtil;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

public class InterVideoAdAgent extends AdAgent {

    /**
     * Assigned in init; isReady reads it directly.
     */
    ATInterstitial interstitialAd;
    /**
     * Points to the most recently initialized agent and is set only after its listener is wired.
     */
    public static InterVideoAdAgent instance;

    @Override
    public boolean isReady() {
        // Reports ready if either the ATInterstitial or InterstitialUtil has an ad.
        return interstitialAd.isAdReady() || InterstitialUtil.isReady();
    }

    @Override
    public void loadAd() {
        // When isLoading() reports a load in progress, this returns without signalling
        // onLoadAdStart a second time.
        if (isLoading()) {
            return;
        }
        setAdStatusChange(AdStatus.onLoadAdStart);
        InterstitialUtil.loadAd(SDKBridge.getUnityPlayerActivity(), null);
    }

    @Override
    public void showAd() {
        // While RemoteConfig.RM_ENABLE is false, showAd does nothing and no status is reported.
        if(RemoteConfig.RM_ENABLE) {
            InterstitialUtil.showAd(SDKBridge.getUnityPlayerActivity());
        }
    }

    @Override
    public void init(Activity activity) {
        // Built with mContext and the unit's adKey, and the listener is attached before instance
        // is published.
        interstitialAd = new ATInterstitial(mContext, mAdUnitProp.adKey);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            //插屏广告加载成功回调
            @Override public void onInterstitialAdLoaded() {
                logDebug(TAG, "onInterstitialAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }
            //插屏广告加载失败回调，adError为失败信息
            @Override public void onInterstitialAdLoadFail(AdError adError) {
                logDebug(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }
            //插屏广告点击回调
            @Override public void onInterstitialAdClicked(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdClicked:\n" + entity.toString());
                // The platform and source id are refreshed on each callback that carries ATAdInfo,
                // so they describe the latest event.
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }
            //插屏广告展示回调
            @Override public void onInterstitialAdShow(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdShow:\n" + entity.toString());
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onShowAd);
            }
            //视频开始回调
            @Override public void onInterstitialAdVideoStart(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
            }
            //视频结束回调
            @Override public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                logDebug(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
                // The end of the video, not the close, is what marks onShowComplete.
                setAdStatusChange(AdStatus.onShowComplete);
            }
            //插屏视频异常回调
            @Override public void onInterstitialAdVideoError(AdError adError) {
                logDebug(TAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
                // A video error is reported as a show error, not a load error.
                setAdStatusChange(AdStatus.onShowAdError, adError.printStackTrace());
            }
            //插屏广告关闭回调
            @Override public void onInterstitialAdClose(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdClose:\n" + entity.toString());
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onCloseAd);
                // The interstitial eCPM is weighted by 1.5 on top of the currency factor. An eCPM
                // of 2 is passed on as 3 * DOLLAR_TO_RMB.
                InitManager.refreshLifeHighEcpm(entity.getEcpm() * InitManager.DOLLAR_TO_RMB * 1.5);
                // Logs the same weighted value that was passed on above.
                LogUtil.d("ECPM:" + entity.getEcpm() * InitManager.DOLLAR_TO_RMB * 1.5);
            }
        });
        instance = this;
    }

    /**
     * Output appears only while LogUtil logging is enabled.
     */
    private void logDebug(String tag, String msg) {
        if(LogUtil.isLogEnable()) {
            Log.d(tag, msg);
        }
    }
}
