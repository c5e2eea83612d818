/*
 * Exercises ExpFeedAdActivity's static feed-ad methods on a BlankActivity, checking timing at
 * exact millisecond boundaries and reading private statics by reflection: the current
 * BaiduNativeManager with its placement and listener, the stored responses, the cool counter and
 * the shown view. A different manager object after a wait shows that a reload happened.
 */
package com.baidu.mobads.demo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.example.test.BlankActivity;
import com.syy.jymnq.AppTestBase;
import com.yb.adsdk.polysdk.RemoteConfig;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ExpFeedAdActivityTest extends AppTestBase {
    private Activity activity;

    @Before
    public void openScreen() {
        // Each test gets a fresh BlankActivity, and ad containers are added to its content frame.
        activity = Robolectric.buildActivity(BlankActivity.class).setup().get();
    }

    private static BaiduNativeManager manager() {
        // Each load creates a new manager, so comparing instances before and after a wait shows
        // whether a reload ran.
        return ReflectionHelpers.getStaticField(ExpFeedAdActivity.class, "mBaiduNativeManager");
    }

    private static BaiduNativeManager.ExpressAdListener listener() {
        // The manager's captured listener lets tests call onNativeLoad and onNativeFail directly.
        return ReflectionHelpers.getField(manager(), "listener");
    }

    private static List<ExpressResponse> ads() {
        return ReflectionHelpers.getStaticField(ExpFeedAdActivity.class, "nrAdList");
    }

    /**
     * Looks only at the top-most content child and answers null unless it is a LinearLayout;
     * before any show that child is not one, so null means nothing has been shown.
     */
    private LinearLayout lastContainer() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof LinearLayout ? (LinearLayout) last : null;
    }

    @Test
    public void loadKeepsTheResponsesAndShowsTheFirstCentredAfter57600ms() {
        ExpFeedAdActivity.loadFeedAd(activity);
        // The manager is created with placement id "8712962".
        assertEquals("8712962", ReflectionHelpers.getField(manager(), "placementId"));
        idle(0);
        // Once the looper idles, the single response from the load is stored.
        assertEquals(1, ads().size());
        // 57 599 ms pass with nothing shown and the next 1 ms brings the show, so it lands at
        // exactly 57 600 ms.
        idle(57_599);
        assertNull(lastContainer());
        idle(1);
        LinearLayout container = lastContainer();
        // The container fills the height and centres its child, the first stored response's
        // express view, stretched to full width.
        assertEquals(Gravity.CENTER, container.getGravity());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        View ad = container.getChildAt(0);
        assertSame(ads().get(0).getExpressAdView(), ad);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);

        // An empty load result keeps the earlier response instead of clearing the list.
        listener().onNativeLoad(Collections.emptyList());
        assertEquals(1, ads().size());
    }

    @Test
    public void showsAreSpacedBy57600msTwiceThen105600msAndOnlyWhenEnabled() {
        ExpFeedAdActivity.loadFeedAd(activity);
        idle(0);
        long start = SystemClock.uptimeMillis();
        ExpFeedAdActivity.delayShow(activity);
        ExpFeedAdActivity.delayShow(activity);
        // Two queued shows leave cool at 3.
        assertEquals(3, (int) ReflectionHelpers.getStaticField(ExpFeedAdActivity.class, "cool"));
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first show comes at start + 57 600 ms; until then only the activity's own view is in
        // the frame.
        idleUntil(start + 57_599);
        assertEquals(1, content.getChildCount());
        idleUntil(start + 57_600);
        LinearLayout shown = lastContainer();
        // The second show comes 48 000 ms after the first, at start + 105 600 ms, and replaces the
        // first container, so the frame still holds two children.
        idleUntil(start + 105_599);
        assertSame(shown, lastContainer());
        idleUntil(start + 105_600);
        assertNotSame(shown, lastContainer());
        assertEquals(2, content.getChildCount());

        // With RM_ENABLE false, delayShow leaves cool at 3.
        RemoteConfig.RM_ENABLE = false;
        ExpFeedAdActivity.delayShow(activity);
        assertEquals(3, (int) ReflectionHelpers.getStaticField(ExpFeedAdActivity.class, "cool"));
    }

    @Test
    public void failuresReloadAfter8s() {
        ExpFeedAdActivity.loadFeedAd(activity);
        BaiduNativeManager first = manager();
        // A failure brings a new manager exactly 8 000 ms later; at 7 999 ms the old one is still
        // in place.
        listener().onNativeFail(1, "fail");
        idle(7_999);
        assertSame(first, manager());
        idle(1);
        assertNotSame(first, manager());

        // With noFill the load fails on its own, and the same 8 000 ms retry follows.
        BaiduNativeManager.noFill = true;
        ExpFeedAdActivity.loadFeedAd(activity);
        BaiduNativeManager third = manager();
        idle(7_999);
        assertSame(third, manager());
        idle(1);
        assertNotSame(third, manager());
        // After the activity finishes, 8 000 ms pass with no new manager, so the retry chain has
        // stopped.
        activity.finish();
        third = manager();
        idle(8_000);
        assertSame(third, manager());
    }

    @Test
    public void showDoesNothingBeforeALoadOrWithoutResponsesAndSizesTheVerticalVideo() {
        // Showing before any load adds nothing, and so does showing when the load returned no
        // responses.
        ExpFeedAdActivity.showFeedAd(activity);
        assertNull(lastContainer());
        BaiduNativeManager.noFill = true;
        ExpFeedAdActivity.loadFeedAd(activity);
        ExpFeedAdActivity.showFeedAd(activity);
        assertNull(lastContainer());

        // A vertical video response delivered straight to the listener is then shown even though
        // showFeedAd gets null.
        listener().onNativeLoad(Collections.singletonList(new ExpressResponse(activity, ExpFeedAdActivity.VERTICAL_VIDEO_STYLE)));
        ExpFeedAdActivity.showFeedAd(null);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Its width is three quarters of the shorter real screen side: 1080 by 1920 gives 810.
        assertEquals(Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4, lastContainer().getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void dislikeRemovesTheViewAndReloads() {
        ExpFeedAdActivity.loadFeedAd(activity);
        idle(0);
        ExpFeedAdActivity.showFeedAd(activity);
        BaiduNativeManager loaded = manager();
        LinearLayout container = lastContainer();
        // Pressing "不感兴趣" empties the container and clears the stored view; 8 000 ms later a
        // different, non-null manager exists.
        findText(container, "不感兴趣").performClick();
        assertEquals(0, container.getChildCount());
        assertNull(ReflectionHelpers.getStaticField(ExpFeedAdActivity.class, "nativeExpressView"));
        idle(8_000);
        assertNotSame(loaded, manager());
        assertNotNull(manager());
    }
}
