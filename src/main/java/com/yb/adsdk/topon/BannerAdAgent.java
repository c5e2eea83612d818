/*
 * Runs one banner ad inside the activity returned by SDKBridge.getUnityPlayerActivity(). The first
 * loadAd builds and wires the ATBannerView, and every loadAd then requests an ad. The load
 * callback either hides the banner or shows it, depending on AdTimerManager.isAutoBanner(). On the
 * first show, showBanner inflates a full-screen overlay, places its inner container by gravity and
 * adds the banner view to it; after that, showing and closing only switch visibility. Status goes
 * out through setAdStatusChange, and retries are scheduled through AdTimerManager and SDKBridge
 * delays.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.test.ad.demo.BannerAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

public class BannerAdAgent extends AdAgent {

    /**
     * Created by initBanner and null until then; once it is added to the container it stays
     * attached.
     */
    private ATBannerView bannerView;
    /**
     * Set only when initBanner gets past the activity check, so a failed init leaves it false and
     * the next loadAd tries again.
     */
    private boolean initialized = false;
    /**
     * Overlay root, inflated once by attachContainer; when it is non-null it has already been
     * added to the activity's content.
     */
    private FrameLayout bannerContainer;

    /**
     * Only its gravity is read, and only while the banner view has no parent, so values stored
     * after the first attach have no effect.
     */
    private FrameLayout.LayoutParams layoutParams;
    @Override
    public boolean isReady() {
        // The null check lets this be called before any load and return false.
        return bannerView != null && bannerView.checkAdStatus().isReady();
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams layoutParams) {
        // Only records the params for showBanner and starts no load.
        this.layoutParams = layoutParams;
    }

    @Override
    public void loadAd() {

        // The two checks are separate on purpose: if initBanner fails because there is no
        // activity, initialized stays false and the second check skips the load; if it succeeds,
        // the same call goes on to load.
        if (!initialized) {
            initBanner();
        }
        if (initialized) {
            setAdStatusChange(AdStatus.onLoadAdStart);
            bannerView.loadAd();
        }
    }

    @Override
    public void showAd() {
        // onBannerLoaded calls AdTimerManager.isAutoBanner() to decide whether a fresh banner is
        // shown or hidden, so this mode is set before showing.
        AdTimerManager.startAutoBanner();
        showBanner();
    }

    @Override
    public void closeAd() {
        LogUtil.d("关闭横幅");
        if(!initialized) {
            return;
        }
        // The view is hidden, not removed, so it keeps its parent and later shows only switch
        // visibility back.
        bannerView.setVisibility(View.INVISIBLE);
        setAdStatusChange(AdStatus.onCloseAd);
        AdTimerManager.delayLoadBanner(this, 5);
    }

    private void showBanner() {
        if(!initialized) {
            LogUtil.e("横幅没有初始化!!!") ;
            return;
        }
        // A banner that is not ready makes no change to the views; a reload is queued instead.
        if(!bannerView.checkAdStatus().isReady()) {
            LogUtil.e("横幅没有加载完成") ;
            AdTimerManager.delayLoadBanner(this, 5);
            return;
        }

        // The container is inflated only once, here on the first show. The next check then sees a
        // container and a parentless banner view, and adds the view.
        if(SDKBridge.getUnityPlayerActivity() != null && bannerContainer == null) {
            attachContainer();
        }
        // This undoes the hiding done by closeAd or by onBannerLoaded outside auto mode.
        if (bannerView.getVisibility() == View.INVISIBLE) {
            bannerView.setVisibility(View.VISIBLE);
        }
        // True only while the banner has no parent, which in this class happens only on the first
        // show after the container is built.
        if (SDKBridge.getUnityPlayerActivity() != null && isContainerDetached())    {
            LogUtil.d("展示横幅");
            FrameLayout container = bannerContainer.findViewById(R.id.hf_activity_banner_container);
            String gravity = MetaValueUtils.getMetaValue(getUnityActivity(), "sdk.banner.gravity");
            // Stored params take priority over the manifest gravity value.
            if(layoutParams != null) {
                // With neither params nor "TOP", the bottom-center gravity set in attachContainer
                // stays.
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, layoutParams.gravity));
            } else if("TOP".equals(gravity)) {
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            container.addView(bannerView);

            AdTimerManager.delayLoadBanner(this);
        }
    }

    private boolean isContainerDetached() {
        return bannerView != null && bannerView.getParent() == null && bannerContainer != null;
    }

    private void attachContainer() {
        // It is inflated with a null root, so addContentView below supplies the overlay's size.
        bannerContainer = (FrameLayout) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(R.layout.hf_activity_banner, null);
        // The overlay covers the whole content area. The inner container is then placed at bottom
        // center, or top center for "TOP".
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        SDKBridge.getUnityPlayerActivity().addContentView(bannerContainer, params);
        FrameLayout container = bannerContainer.findViewById(R.id.hf_activity_banner_container);
        String gravity = MetaValueUtils.getMetaValue(SDKBridge.getUnityPlayerActivity(), "sdk.banner.gravity");
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if ("TOP".equals(gravity)) {
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    private void initBanner() {
        // This runs even when the activity check below aborts, so it can be called once per failed
        // attempt.
        AdTimerManager.initOrigin(this);
        if(SDKBridge.getUnityPlayerActivity() == null) {
            Log.e("BannerAdActivity", "init failed, unityActivity is null");
            // initialized stays false here, so the delayed reload runs initBanner again.
            SDKBridge.delayLoadBanner(this, 5);
            return;
        }
        bannerView = new ATBannerView(getUnityActivity());
        bannerView.setPlacementId(mAdUnitProp.adKey); // 配置bannerID
        // The width is the full screen in portrait; in landscape it is scaled by
        // InitManager.T_BANNER_WIDTH and rounded.
        int screenWidth = getUnityActivity().getResources().getDisplayMetrics().widthPixels;
        if (getUnityActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = Math.round(screenWidth * InitManager.T_BANNER_WIDTH);
        }
        // The height is 5/32 of the width, worked out in integer arithmetic before scaling: for a
        // 1080 px width, 1080 * 5 = 5400 and 5400 / 32 = 168 (not 168.75), which is then
        // multiplied by T_BANNER_HEIGHT and rounded.
        int adjustedHeight = Math.round(screenWidth * 5 / 32 * InitManager.T_BANNER_HEIGHT);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, adjustedHeight)); // 设置宽高
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i("BannerAdActivity", "onBannerLoaded"); // 加载成功
                showDebugToast("onBannerLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
                // Outside auto mode a loaded banner waits hidden until showAd; in auto mode showAd
                // is called straight away and displays it.
                if(!AdTimerManager.isAutoBanner()) {
                    bannerView.setVisibility(View.INVISIBLE);
                } else {
                    showAd();
                }
            }
            @Override
            public void onBannerFailed(AdError error) {
                String msg = "onBannerFailed：" + error.printStackTrace();
                Log.i("BannerAdActivity", msg); // 广告加载失败，error为失败原因
                // Messages whose text contains "switch" go to BannerAd.delayShow2 and cause no
                // status change and no retry here.
                if(msg.contains("switch")) {
                    BannerAd.delayShow2(SDKBridge.getUnityPlayerActivity());
                } else {
                    showDebugToast("onBannerFailed：" + error.printStackTrace());
                    // Error code "2005" gets neither an error status nor a retry; every other code
                    // reports onLoadAdError and schedules a reload after 10.
                    if(!error.getCode().equals("2005")) {
                        setAdStatusChange(AdStatus.onLoadAdError, error.printStackTrace());
                        SDKBridge.delayLoadBanner(BannerAdAgent.this, 10);
                    }
                }
            }
            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i("BannerAdActivity", "onBannerClicked:" + atAdInfo.toString()); // 广告点击回调
                showDebugToast("onBannerClicked:" + atAdInfo.toString());
                // Here the source fields are set before the status change, while onBannerShow sets
                // them after it.
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }
            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i("BannerAdActivity", "onBannerShow:" + atAdInfo.toString());	// 广告展示回调
                showDebugToast("onBannerShow:" + atAdInfo.toString());
                setAdStatusChange(AdStatus.onShowAd);
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                AdTimerManager.delayLoadBanner(BannerAdAgent.this);
            }
            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.i("BannerAdActivity", "onBannerClose:" + atAdInfo.toString()); // 广告关闭回调
                showDebugToast("onBannerClose");
                // closeAd hides the banner and queues a reload after 5, and a second reload with
                // no delay argument is queued below.
                closeAd();
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                AdTimerManager.delayLoadBanner(BannerAdAgent.this);
            }
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i("BannerAdActivity","onBannerAutoRefreshed:" + atAdInfo.toString());// 广告自动轮播回调
                mAdUnitProp.adPlatform = ToponEnum.getPlatform(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                // A successful auto refresh turns off AdTimerManager's auto-banner mode.
                AdTimerManager.stopAutoBanner();
            }
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i("BannerAdActivity","onBannerAutoRefreshFail"); // 轮播失败
                // A failed refresh only reports the error and schedules no reload.
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }
        });
        initialized = true;
    }

    /**
     * Setup happens lazily in loadAd through initBanner, so nothing is needed here.
     */
    @Override
    public void init(Activity activity) {
    }

    /**
     * Toasts appear only while LogUtil logging is on, and they use mContext.
     */
    private void showDebugToast(String msg) {
        if(LogUtil.isLogEnable()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
