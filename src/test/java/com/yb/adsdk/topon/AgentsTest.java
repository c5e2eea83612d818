/*
 * Tests the banner, interstitial and reward-video agents found in InitManager once the app has
 * started. It checks how keys from the asset JSON reach ATSDK and each agent's unit, and how the
 * banner waits for a game activity, then sizes, places, hides and reloads itself. It also checks
 * how load errors lead to a toast, a retry or a BannerAdView fallback, and how SDK listener
 * callbacks map to agent statuses, platform names, rewards and the highest eCPM. Each test first
 * accepts the agreement and then opens a BlankActivity as the game screen. Agent and view fields
 * are read by reflection, so renaming them breaks these tests.
 */
package com.yb.adsdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.example.test.BlankActivity;
import com.road.MainApplication;
import com.syy.jymnq.AppTestBase;
import com.test.ad.demo.utils.ApkUtils;
import com.vivo.mobilead.unified.base.view.banner.BannerAdView;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdAgent.AdStatus;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AgentsTest extends AppTestBase {
    /**
     * Used both as an Activity for setUnityPlayerActivity and as a plain context.
     */
    private BlankActivity game;

    @Before
    public void openGameScreen() {
        // The tests expect the agents to be registered once the agreement has been accepted.
        agree();
        game = Robolectric.buildActivity(BlankActivity.class).setup().get();
    }

    private static BannerAdAgent banner() {
        return (BannerAdAgent) InitManager.getAgent(InitManager.TYPE_BANNER);
    }

    private static ATBannerView bannerView() {
        // null until a load has created the view.
        return ReflectionHelpers.getField(banner(), "bannerView");
    }

    private static ATBannerListener bannerListener() {
        return ReflectionHelpers.getField(bannerView(), "listener");
    }

    private FrameLayout bannerContainer() {
        // The overlay holding the banner, narrowed to its inner container by id.
        return ((FrameLayout) ReflectionHelpers.getField(banner(), "bannerContainer")).findViewById(R.id.hf_activity_banner_container);
    }

    private static AdAgent.AdUnitProp unit(AdAgent agent) {
        return ReflectionHelpers.getField(agent, "mAdUnitProp");
    }

    @Test
    public void initkeysReadsAdmsJsonOnceAndHandsTheAgentsToTheGame() {
        // The channel, the debug switches and the ids from the asset JSON reach ATSDK. The
        // interstitial and reward agents are expected to be the same shared instances that
        // InitManager hands out.
        assertEquals(InitManager.um_app_channel, ATSDK.channel);
        assertTrue(ATSDK.networkLogDebug);
        assertTrue(LogUtil.isLogEnable());
        assertTrue(ATSDK.integrationChecked);
        assertEquals("YOUR_TOPON_COMP_ID", ATSDK.appId);
        assertEquals("YOUR_TOPON_APP_ID", ATSDK.appKey);
        assertEquals("YOUR_TOPON_BANNER_ID", unit(banner()).adKey);
        assertSame(InterVideoAdAgent.instance, InitManager.getAgent(InitManager.TYPE_INTER));
        assertEquals("YOUR_TOPON_INTERSTITIAL_ID", unit(InterVideoAdAgent.instance).adKey);
        assertSame(RewardVideoAdAgent.instance, InitManager.getAgent(InitManager.TYPE_REWARD));
        assertEquals("YOUR_TOPON_REWARD_VIDEO_ID", unit(RewardVideoAdAgent.instance).adKey);

        BannerAdAgent first = banner();
        // A second initkeys keeps the banner agent already registered.
        MainApplication.initkeys();
        assertSame(first, banner());

        // An AssetManager with no asset paths has no JSON file, and loadJSONFromAsset is expected
        // to return null rather than throw.
        ContextWrapper noAssets = new ContextWrapper(game) {
            @Override
            public AssetManager getAssets() {
                return ReflectionHelpers.callConstructor(AssetManager.class);
            }
        };
        assertNull(ApkUtils.loadJSONFromAsset(noAssets));
    }

    @Test
    public void bannerWaitsForAGameActivityThenLoadsAtItsSize() {
        SDKBridge.setUnityPlayerActivity(null);
        // With no game activity set, loadAd creates no view. Once one is set, the load happens
        // 5000 ms later: nothing at 4999 ms, loaded at 5000.
        banner().loadAd();
        assertNull(bannerView());
        SDKBridge.setUnityPlayerActivity(game);
        idle(4999);
        assertNull(bannerView());
        idle(1);
        assertEquals(AdStatus.onLoadAdFinished, banner().getAdStatus());
        int width = game.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerView().getLayoutParams();
        assertEquals(width, params.width);
        // width * 5 / 32 is integer division before the factor is applied. For example, 1080 * 5 =
        // 5400, and 5400 / 32 = 168, not 168.75.
        assertEquals(Math.round(width * 5 / 32 * InitManager.T_BANNER_HEIGHT), params.height);
        // A loaded banner stays invisible until showAd.
        assertEquals(View.INVISIBLE, bannerView().getVisibility());
    }

    @Test
    public void bannerInLandscapeTakesItsShareOfTheWidth() {
        RuntimeEnvironment.setQualifiers("+land");
        banner().loadAd();
        int width = game.getResources().getDisplayMetrics().widthPixels;
        // In landscape the width is the screen width times T_BANNER_WIDTH, rounded.
        assertEquals(Math.round(width * InitManager.T_BANNER_WIDTH), bannerView().getLayoutParams().width);
    }

    @Test
    public void bannerShowsAtTheBottomCentreOfTheOverlayAndClosesToReload() {
        banner().loadAd();
        idle(0);
        // Showing also starts the auto-banner timer.
        banner().showAd();
        assertTrue(AdTimerManager.isAutoBanner());
        assertSame(bannerContainer(), bannerView().getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, bannerView().getVisibility());

        // Closing hides the view and sets onCloseAd. 5000 ms later it shows again in the same
        // container, and the status stays onCloseAd for the 4999 ms before that.
        banner().closeAd();
        assertEquals(View.INVISIBLE, bannerView().getVisibility());
        assertEquals(AdStatus.onCloseAd, banner().getAdStatus());
        idle(4999);
        assertEquals(AdStatus.onCloseAd, banner().getAdStatus());
        idle(1);
        assertEquals(View.VISIBLE, bannerView().getVisibility());
        assertSame(bannerContainer(), bannerView().getParent());
    }

    @Test
    public void bannerGravityFollowsMetaDataOrTheGivenParams() throws Exception {
        Bundle meta = new Bundle();
        meta.putString("sdk.banner.gravity", "TOP");
        // The gravity meta-data is read from the application info, so writing it into the shadow
        // package manager before loading changes where the banner sits.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        banner().loadAd();
        idle(0);
        banner().showAd();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);

        ((FrameLayout) bannerView().getParent()).removeView(bannerView());
        // Params given to loadAd set the container's gravity in place of the meta-data value.
        banner().loadAd(new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        banner().showAd();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
    }

    @Test
    public void bannerNotLoadedYetSchedulesAReloadInsteadOfShowing() {
        // With noFill on, the load fails, so showAd attaches nothing. A reload 5000 ms later, with
        // noFill off by then, attaches the view.
        ATBannerView.noFill = true;
        banner().loadAd();
        idle(0);
        ATBannerView.noFill = false;
        banner().showAd();
        assertNull(bannerView().getParent());
        idle(5000);
        assertNotNull(bannerView().getParent());
    }

    @Test
    public void bannerFailuresHandOverToastOrRetry() {
        banner().loadAd();
        // Code 4006 leaves the ad view unattached. After one second a BannerAdView fallback sits
        // in a new overlay that is the last child of the content frame.
        bannerListener().onBannerFailed(new AdError("4006", "placement switch off"));
        idle(1000);
        assertNull(bannerView().getParent());
        FrameLayout content = game.findViewById(android.R.id.content);
        assertTrue(((FrameLayout) content.getChildAt(content.getChildCount() - 1)).getChildAt(0) instanceof BannerAdView);

        LogUtil.setLogEnable(true);
        banner().setAdStatusChange(AdStatus.onLoadAdFinished);
        // With logging on, code 2005 gives a toast naming the code and leaves the status
        // unchanged.
        bannerListener().onBannerFailed(new AdError("2005", "too frequent"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2005"));
        assertEquals(AdStatus.onLoadAdFinished, banner().getAdStatus());

        // Code 3001 sets onLoadAdError and keeps the code as the last error. A retry 10000 ms
        // later brings the status back to onLoadAdFinished.
        bannerListener().onBannerFailed(new AdError("3001", "network"));
        assertEquals(AdStatus.onLoadAdError, banner().getAdStatus());
        assertTrue(banner().getLastError().contains("3001"));
        idle(9999);
        assertEquals(AdStatus.onLoadAdError, banner().getAdStatus());
        idle(1);
        assertEquals(AdStatus.onLoadAdFinished, banner().getAdStatus());
    }

    @Test
    public void bannerShowAndCloseRecordTheNetworkAndAutoRefreshStopsTheTimer() {
        banner().loadAd();
        idle(0);
        // The network id in ATAdInfo picks the platform name on the unit, and the source id is
        // stored beside it. Show and close both update these fields.
        bannerListener().onBannerShow(new ATAdInfo(15, "source-1", 1.0));
        assertEquals("pangle", unit(banner()).adPlatform);
        assertEquals("source-1", unit(banner()).adsourceId);
        assertEquals(AdStatus.onShowAd, banner().getAdStatus());
        bannerListener().onBannerClose(new ATAdInfo(22, "source-2", 1.0));
        assertEquals("baidu", unit(banner()).adPlatform);
        assertEquals("source-2", unit(banner()).adsourceId);

        AdTimerManager.startAutoBanner();
        // An auto refresh stops the auto-banner timer. The test then expects onCloseAd once 60 s
        // have passed.
        bannerListener().onBannerAutoRefreshed(new ATAdInfo(8, "source-3", 1.0));
        assertFalse(AdTimerManager.isAutoBanner());
        assertEquals("gdt", unit(banner()).adPlatform);
        idle(60_000);
        assertEquals(AdStatus.onCloseAd, banner().getAdStatus());
    }

    @Test
    public void interstitialAgentLoadsOnceAndShowsThroughTheVivoInterstitial() {
        InterVideoAdAgent agent = InterVideoAdAgent.instance;
        assertFalse(agent.isReady());
        // A second loadAd while the first is still loading is expected to change nothing, and
        // after idling the agent is ready.
        agent.loadAd();
        assertTrue(agent.isLoading());
        agent.loadAd();
        idle(0);
        assertFalse(agent.isLoading());
        assertTrue(agent.isReady());
        assertEquals(AdStatus.onLoadAdFinished, agent.getAdStatus());

        // With RM_ENABLE off, showAd shows nothing. With it on, showAd is retried up to 100 times,
        // about 1 ms apart, until the dialog appears.
        RemoteConfig.RM_ENABLE = false;
        agent.showAd();
        assertNull(adShown());
        RemoteConfig.RM_ENABLE = true;
        for (int i = 0; i < 100 && adShown() == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
            agent.showAd();
        }
        assertNotNull(adShown());
        assertEquals(AdStatus.onShowAd, agent.getAdStatus());
    }

    private static Object adShown() {
        // Returns the latest dialog only when it is showing and holds the interstitial's text,
        // otherwise null.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "插屏广告") != null ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void interstitialTopOnCallbacksMapToStatusesAndWeightTheEcpm() {
        InterVideoAdAgent agent = InterVideoAdAgent.instance;
        ATInterstitialListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(agent, "interstitialAd"), "listener");
        listener.onInterstitialAdLoaded();
        assertEquals(AdStatus.onLoadAdFinished, agent.getAdStatus());
        listener.onInterstitialAdShow(new ATAdInfo(6, "s", 1.0));
        assertEquals(AdStatus.onShowAd, agent.getAdStatus());
        assertEquals("mintegral", unit(agent).adPlatform);
        listener.onInterstitialAdLoadFail(new AdError("2", "load"));
        assertEquals(AdStatus.onLoadAdError, agent.getAdStatus());
        listener.onInterstitialAdClose(new ATAdInfo(2, "s2", 2.0));
        assertEquals(AdStatus.onCloseAd, agent.getAdStatus());
        assertEquals("admob", unit(agent).adPlatform);
        // lifeHighEcpm starts at 0. An interstitial close at 2.0 records 2.0 * DOLLAR_TO_RMB *
        // 1.5, and a later close at 1.0 leaves it there, so only a higher value replaces it.
        assertEquals(2.0 * InitManager.DOLLAR_TO_RMB * 1.5, InitManager.getLifeHighEcpm(), 1e-9);
        listener.onInterstitialAdClose(new ATAdInfo(2, "s2", 1.0));
        assertEquals(2.0 * InitManager.DOLLAR_TO_RMB * 1.5, InitManager.getLifeHighEcpm(), 1e-9);
    }

    @Test
    public void rewardAgentLoadsAndShowsThroughTheVivoRewardVideo() {
        RewardVideoAdAgent agent = RewardVideoAdAgent.instance;
        assertFalse(agent.isReady());
        agent.loadAd();
        idle(0);
        assertTrue(agent.isReady());
        agent.showAd();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "激励视频广告"));
        assertEquals(AdStatus.onShowAd, agent.getAdStatus());
    }

    @Test
    public void rewardTopOnCallbacksMapToStatusesAndHandTheRewardToTheGame() {
        RewardVideoAdAgent agent = RewardVideoAdAgent.instance;
        ATRewardVideoListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(agent, "rewardVideoAd"), "listener");
        // With no channel listener set, a reward only records the platform. Once one is set, each
        // reward passes true to it.
        listener.onReward(new ATAdInfo(28, "r", 1.0));
        assertEquals("kuaishou", unit(agent).adPlatform);
        List<Boolean> rewards = new ArrayList<>();
        agent.mChannelSDKListener = rewards::add;
        listener.onReward(new ATAdInfo(28, "r", 1.0));
        assertEquals(List.of(true), rewards);

        listener.onRewardedVideoAdPlayFailed(new AdError("1", "play"), new ATAdInfo(28, "r", 1.0));
        assertEquals(AdStatus.onShowAdError, agent.getAdStatus());
        listener.onRewardedVideoAdClosed(new ATAdInfo(28, "r", 2.0));
        assertEquals(AdStatus.onCloseAd, agent.getAdStatus());
        // A reward close at 2.0 records 2.0 * DOLLAR_TO_RMB, without the 1.5 factor the
        // interstitial gets.
        assertEquals(2.0 * InitManager.DOLLAR_TO_RMB, InitManager.getLifeHighEcpm(), 1e-9);
    }
}
