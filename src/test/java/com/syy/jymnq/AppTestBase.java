/*
 * A Robolectric base class that puts process-wide static state back to its starting values before
 * every test, and gives helpers for driving the app's screens. JUnit 4 runs a superclass @Before
 * before a subclass one, so each subclass setup starts from the reset process. idle and idleUntil
 * advance the paused main looper. press and agree click through dialogs, and startNext builds the
 * activity that an earlier one started. findText searches a view tree by its text.
 */
package com.syy.jymnq;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.baidu.mobads.demo.main.ExpFeedAdActivity;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.example.nulladtest.service.LicenseService;
import com.example.vivo.LoginActivity;
import com.imuxuan.floatingview.FloatingView;
import com.road.MainApplication;
import com.vivo.mobilead.unified.base.StandIn;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app from its start: static state of the process is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static fields outlive a single test in one JVM. Each cache, ready flag, list and switch that
     * the app reads is set back here. Without this, an ad loaded or a no-fill switch set in one
     * test would change the outcome of the next.
     */
    @Before
    public void resetProcess() {
        setStaticField(LicenseService.class, "mSpf", null);
        setStaticField(MainApplication.class, "initialized", false);
        setStaticField(com.example.vivo.IntersAd.class, "isReady", false);
        setStaticField(com.example.vivo.util.InterstitialUtil.class, "isReady", false);
        setStaticField(com.example.vivo.util.RewardVideoUtil.class, "isReady", false);
        // The agents registry is emptied in place, so the class keeps holding the same SparseArray
        // instance.
        ReflectionHelpers.<android.util.SparseArray<?>>getStaticField(com.yb.adsdk.polysdk.InitManager.class, "agents").clear();
        setStaticField(com.yb.adsdk.polysdk.InitManager.class, "lifeHighEcpm", 0.0);
        setStaticField(ExpFeedAdActivity.class, "context", null);
        setStaticField(ExpFeedAdActivity.class, "nrAdList", new ArrayList<>());
        setStaticField(ExpFeedAdActivity.class, "cool", 0);
        setStaticField(com.yb.adsdk.polysdk.AdTimerManager.class, "autoBanner", false);
        // added is an instance field of the shared FloatingView object, not a static field, so it
        // is reset on the object that get() returns.
        ReflectionHelpers.setField(FloatingView.get(), "added", false);
        SDKBridge.setUnityPlayerActivity(null);
        // The noFill switches start off, so ad loads fill unless a test turns a switch on.
        StandIn.noFill = false;
        ATBannerView.noFill = false;
        BaiduNativeManager.noFill = false;
        RemoteConfig.RM_ENABLE = true;
        LogUtil.setLogEnable(false);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * span. It then runs whatever is due at the new time, including zero-delay tasks posted by
     * those tasks. idle(0) only drains what is already due.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper up to the given uptime. */
    protected static void idleUntil(long uptimeMillis) {
        // The span is the target minus the current uptime. For example, with uptime 1000 and a
        // target of 1500, the looper advances 500 ms.
        idle(uptimeMillis - android.os.SystemClock.uptimeMillis());
    }

    /** Presses a button of the latest alert dialog, as its click reaches the handler. */
    protected static void press(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE. idle(0) lets any
        // work posted by the click run before the caller checks results.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(0);
    }

    protected static LoginActivity launchLogin() {
        // setup() takes the activity through create, start, resume and visible, so its views, and
        // any dialog it opens, exist on return.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Presses "同意" on the agreement dialog of a first start; gives the login screen started next. */
    protected static LoginActivity agree() {
        LoginActivity first = launchLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        // getNextStartedActivity removes the intent from the queue, so a later call sees the next
        // start, not this one.
        Intent next = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Like agree, this consumes the next started intent, so calling it twice builds two
        // different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first visible view under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        // The search is depth-first, with a parent checked before its children and children
        // checked in index order. contentEquals compares the characters of the view's
        // CharSequence, so styled text still matches plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        // The decor view covers the whole window, so text outside the content area is searched
        // too.
        return findText(activity.getWindow().getDecorView(), text);
    }
}
