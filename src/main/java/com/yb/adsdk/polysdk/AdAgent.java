/*
 * Concrete agents supply isReady, loadAd, showAd and init, while the base keeps the unit set by
 * setAdUnit, the latest status and a sticky last error, and resolves the activity through
 * SDKBridge. MainApplication calls setAdUnit, then init, before registering an agent with
 * InitManager.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Base of the ad agents the game drives: its ad unit, its status and the game's reward listener.
 */
public abstract class AdAgent {

    public enum AdStatus {
        onLoadAdStart, onLoadAdFinished, onLoadAdError, onShowAd, onShowAdError, onShowComplete, onClickAd, onCloseAd
    }

    public static class AdUnitProp {
        public String adKey;
        public String adPlatform;
        public String adsourceId;
    }

    public interface ChannelSDKListener {
        void onChannelRewarded(boolean rewarded);
    }

    /**
     * The subclass's simple name, for example BannerAdAgent, which prefixes every status log line.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected final AdUnitProp mAdUnitProp = new AdUnitProp();
    /**
     * Public and set from outside the agent; RewardGrantor reports a reward through it and logs an
     * error when it is null.
     */
    public ChannelSDKListener mChannelSDKListener;
    /**
     * Null until the first setAdStatusChange.
     */
    private AdStatus adStatus;
    private String lastError;

    /**
     * Gives the agent its context and placement id; called before init.
     */
    public void setAdUnit(Context context, String adKey) {
        // Only adKey is filled; adPlatform and adsourceId stay as they were, null on a fresh
        // agent.
        mContext = context;
        mAdUnitProp.adKey = adKey;
    }

    public abstract boolean isReady();

    public abstract void loadAd();

    /**
     * The base ignores the layout params and loads as the plain overload does; agents that place
     * views can override it.
     */
    public void loadAd(FrameLayout.LayoutParams layoutParams) {
        loadAd();
    }

    public abstract void showAd();

    public void closeAd() {
    }

    public abstract void init(Activity activity);

    public void setAdStatusChange(AdStatus status) {
        setAdStatusChange(status, null);
    }

    public void setAdStatusChange(AdStatus status, String error) {
        adStatus = status;
        // A later status without an error keeps the previous message: onLoadAdError with "x"
        // followed by onLoadAdFinished still leaves "x" in getLastError.
        if (error != null) {
            lastError = error;
        }
        LogUtil.d(TAG + " " + status + (error == null ? "" : ": " + error));
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * True only between onLoadAdStart and the next status change.
     */
    public boolean isLoading() {
        return adStatus == AdStatus.onLoadAdStart;
    }

    /**
     * Both lookups return SDKBridge's current activity, which is null before any activity is
     * tracked and after the current one is destroyed.
     */
    protected Activity getUnityActivity() {
        return SDKBridge.getUnityPlayerActivity();
    }

    protected Activity getAdsActivity() {
        return SDKBridge.getUnityPlayerActivity();
    }
}
