/*
 * Drives AdActivity and the vivo ad helpers under Robolectric, asserting on what a user would see:
 * button order, toasts, ad dialogs found by their text, views in the content frame, and each
 * agent's AdStatus. StandIn.noFill switches loads to failure, ExpFeedAdActivity's cool counter
 * shows when an interstitial falls back to the feed, and private fields read by reflection confirm
 * destroyed ads and replaced instances. Each test opens a fresh AdActivity after agree().
 */
package com.example.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.vivo.util.BannerUtil;
import com.example.vivo.util.InterstitialUtil;
import com.example.vivo.util.RewardVideoUtil;
import com.syy.jymnq.AppTestBase;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.view.banner.BannerAdView;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.yb.adsdk.polysdk.AdAgent.AdStatus;
import com.yb.adsdk.topon.InterVideoAdAgent;
import com.yb.adsdk.topon.RewardVideoAdAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AdActivityTest extends AppTestBase {
    private AdActivity screen;

    @Before
    public void openAdScreen() {
        agree();
        screen = Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    /**
     * idle(0) after the click lets the work the click posted to the main looper run before the
     * caller asserts.
     */
    private void tap(String text) {
        findText(screen, text).performClick();
        idle(0);
    }

    /** Shows the loaded interstitial until the coin toss shows it or, with shown false, sends it to the feed. */
    private static int showUntil(Activity activity, boolean shown) {
        // cool is read before the loop and after each attempt; with shown false the loop ends as
        // soon as it moves, so the return value shows where the feed counter ended.
        int before = ReflectionHelpers.getStaticField(com.baidu.mobads.demo.main.ExpFeedAdActivity.class, "cool");
        int cool = before;
        // At most 100 tries, so a toss that never lands still returns, with whatever cool holds by
        // then.
        for (int i = 0; i < 100 && (shown ? adDialog("插屏广告") == null : cool == before); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
            InterstitialUtil.showAd(activity);
            cool = ReflectionHelpers.getStaticField(com.baidu.mobads.demo.main.ExpFeedAdActivity.class, "cool");
        }
        return cool;
    }

    private static Dialog adDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is open and contains the text, so an older or closed
        // dialog never counts.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    private static void pressInDialog(String text) {
        // Assumes a dialog exists; idle(0) then runs the effects of the press.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle(0);
    }

    @Test
    public void showsSixButtonsInOrderAndSplashOpensTheSplashScreen() {
        // The buttons are the children of the LinearLayout that is the content frame's first
        // child.
        LinearLayout column = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String[] expected = {"splash", "interstitial(load)", "interstitial", "banner", "video(load)", "video"};
        assertEquals(expected.length, column.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((Button) column.getChildAt(i)).getText().toString());
        }
        tap("splash");
        // The click is read back as the next started intent, whose component must be
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialShowsOnlyAfterALoadAndToastsItsSteps() {
        // Before any load, pressing show opens no interstitial dialog.
        tap("interstitial");
        assertNull(adDialog("插屏广告"));

        tap("interstitial(load)");
        assertTrue(InterstitialUtil.isReady());
        assertEquals(AdStatus.onLoadAdFinished, InterVideoAdAgent.instance.getAdStatus());
        // showAd is repeated because a show may go to the feed instead; true waits until the
        // dialog appears.
        showUntil(screen, true);
        assertNotNull(adDialog("插屏广告"));
        assertEquals(AdStatus.onShowAd, InterVideoAdAgent.instance.getAdStatus());

        pressInDialog("插屏广告");
        assertEquals(AdStatus.onClickAd, InterVideoAdAgent.instance.getAdStatus());
        // Pausing shows a long toast, and isReady is already false while the shown ad is still
        // open.
        pressInDialog("暂停");
        assertEquals("onVideoPause", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertFalse(InterstitialUtil.isReady());
        // Closing shows the onAdClose toast and records onCloseAd.
        pressInDialog("关闭");
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
        assertEquals(AdStatus.onCloseAd, InterVideoAdAgent.instance.getAdStatus());
    }

    @Test
    public void failedOrTossedAwayInterstitialFallsBackToTheBaiduFeed() {
        // With noFill the load fails right away: the toast and onLoadAdError follow the tap.
        StandIn.noFill = true;
        tap("interstitial(load)");
        assertEquals("onAdFailed", ShadowToast.getTextOfLatestToast());
        assertEquals(AdStatus.onLoadAdError, InterVideoAdAgent.instance.getAdStatus());
        // With nothing loaded, the show attempts end with cool at 101.
        assertEquals(101, showUntil(screen, true));

        StandIn.noFill = false;
        tap("interstitial(load)");
        // After a good load, a toss that skips the dialog raises cool once more, to 102.
        assertEquals(102, showUntil(screen, false));
    }

    @Test
    public void bannerShowsAtTheBottom() {
        tap("banner");
        FrameLayout content = screen.findViewById(android.R.id.content);
        // The banner frame is the last child added to the content frame.
        FrameLayout frame = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().width);
        assertTrue(frame.getChildAt(0) instanceof BannerAdView);
        View dislike = findText(frame, "不感兴趣");
        // The dislike label and the banner view's second child are both shown before the click.
        assertTrue(dislike.isShown() && ((ViewGroup) frame.getChildAt(0)).getChildAt(1).isShown());
        int interactions = NativeAdManager.getInstance().interactions;
        dislike.performClick();
        assertFalse(dislike.isShown());
        // The dislike click hides the label and counts exactly one more interaction.
        assertEquals(interactions + 1, NativeAdManager.getInstance().interactions);
    }

    @Test
    public void rewardVideoRewardsTheGameAndToastsItsSteps() {
        List<Boolean> rewards = new ArrayList<>();
        // Collects every reward value the agent sends through its channel listener.
        RewardVideoAdAgent.instance.mChannelSDKListener = rewards::add;
        tap("video");
        // Showing before a load opens no reward dialog.
        assertNull(adDialog("激励视频广告"));

        tap("video(load)");
        assertEquals(AdStatus.onLoadAdFinished, RewardVideoAdAgent.instance.getAdStatus());
        tap("video");
        assertEquals(AdStatus.onShowAd, RewardVideoAdAgent.instance.getAdStatus());
        pressInDialog("暂停");
        assertEquals("onVideoPause", ShadowToast.getTextOfLatestToast());
        // Readiness is gone while the video is still open.
        assertFalse(RewardVideoUtil.isReady());
        pressInDialog("关闭");
        // Exactly one reward, true, has arrived by the time the dialog is closed.
        assertEquals(List.of(true), rewards);
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
        assertEquals(AdStatus.onCloseAd, RewardVideoAdAgent.instance.getAdStatus());

        // A failing reload afterwards shows the onAdFailed toast and leaves onLoadAdError.
        StandIn.noFill = true;
        tap("video(load)");
        assertEquals("onAdFailed", ShadowToast.getTextOfLatestToast());
        assertEquals(AdStatus.onLoadAdError, RewardVideoAdAgent.instance.getAdStatus());
    }

    @Test
    public void splashShowsThePlaceholderThenTheAdAndFinishesOnSkip() {
        // Only create has run, so the placeholder with both texts sits in mContainerView.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) ReflectionHelpers.getField(splash, "mContainerView")).getChildAt(0);
        assertNotNull(findText(placeholder, "解压玩具"));
        assertNotNull(findText(placeholder, "经典解压小游戏"));
        // Once the activity is visible and the looper idles, the ad replaces the placeholder,
        // leaving one child with the ad text.
        controller.start().resume().visible();
        idle(0);
        assertNull(findText(splash, "经典解压小游戏"));
        ViewGroup container = ReflectionHelpers.getField(splash, "mContainerView");
        assertEquals(1, container.getChildCount());
        assertNotNull(findText(container, "开屏广告"));

        // Back does nothing while the splash is up; only the "跳过" label finishes it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        findText(splash, "跳过").performClick();
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity sets the splash ad's destroyed field.
        assertTrue((boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(splash, "splashAd"), "destroyed"));
    }

    @Test
    public void splashFinishesWhenTimeIsOverOrTheLoadFails() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        // Not finished just after the ad loads, but finished once another 5 000 ms have passed.
        assertFalse(splash.isFinishing());
        idle(5000);
        assertTrue(splash.isFinishing());

        StandIn.noFill = true;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        // A failed load finishes the splash as soon as the looper idles.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void intersAdLoadsWithIdAOrBAndReloadsAfterCloseOrFailure() {
        IntersAd.loadAd(screen);
        Object ad = ReflectionHelpers.getStaticField(IntersAd.class, "vivoInterstitialAd");
        AdParams params = ReflectionHelpers.getField(ad, "params");
        // The position id ends in A or B, and either is accepted.
        assertTrue(params.getPositionId().matches("YOUR_INTERSTITIAL_POSITION_ID_[AB]"));
        // Before the looper idles the ad has not loaded, so showAd opens nothing.
        IntersAd.showAd();
        assertNull(adDialog("插屏广告"));
        idle(0);
        assertTrue(IntersAd.isReady());

        IntersAd.showAd();
        // Closing the dialog drops readiness until the looper idles, when a new ad object has
        // loaded.
        findText(adDialog("插屏广告").getWindow().getDecorView(), "关闭").performClick();
        assertFalse(IntersAd.isReady());
        idle(0);
        assertTrue(IntersAd.isReady());
        assertNotSame(ad, ReflectionHelpers.getStaticField(IntersAd.class, "vivoInterstitialAd"));

        // A failed load retries 8 800 ms later; noFill is cleared first so the retry succeeds, and
        // at 8 799 ms it is still too early.
        StandIn.noFill = true;
        IntersAd.loadAd(screen);
        idle(0);
        StandIn.noFill = false;
        idle(8799);
        assertFalse(IntersAd.isReady());
        idle(1);
        assertTrue(IntersAd.isReady());
    }

    @Test
    public void bannerUtilFillsTheGivenContainerReplacesAndEmptiesOnClose() {
        FrameLayout container = new FrameLayout(screen);
        screen.addContentView(container, new FrameLayout.LayoutParams(-1, -2));
        BannerUtil.showAd(screen, container);
        idle(0);
        View first = container.getChildAt(0);
        assertTrue(first instanceof BannerAdView);

        // A second showAd replaces the banner instead of adding one, leaving a single new child.
        BannerUtil.showAd(screen, container);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        Object ad = ReflectionHelpers.getStaticField(BannerUtil.class, "vivoBannerAd");
        // The "×" close button empties the container and destroys the ad object that was current
        // before the click.
        findText(container, "×").performClick();
        assertEquals(0, container.getChildCount());
        assertTrue((boolean) ReflectionHelpers.getField(ad, "destroyed"));
    }
}
