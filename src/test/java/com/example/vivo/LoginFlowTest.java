/*
 * Robolectric tests that drive LoginActivity from app start through the agreement dialog, the
 * sign-in alert, exit prompts, and a floating view and icon ad. Each test gets a freshly launched
 * activity and then checks its results: the newest dialog, the next started intent, shared
 * preferences, static SDK state, and the main looper clock. A test that needs the sign-in alert
 * has to accept the agreement first, because agreeing restarts the activity into sign-in.
 */
package com.example.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.nulladtest.activity.WebViewActivity;
import com.example.test.BlankActivity;
import com.example.test.TestApplication;
import com.imuxuan.floatingview.FloatingView;
import com.syy.jymnq.AppTestBase;
import com.syy.jymnq.R;
import com.umeng.message.PushAgent;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginFlowTest extends AppTestBase {

    @Test
    public void appStartSetsUpSignInAndTracksTheCurrentActivity() {
        // Starting the test application alone must leave the union SDK initialised. The launched
        // login screen then becomes the activity that SDKBridge hands out.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TestApplication);
        assertTrue(VivoUnionSDK.isInitialized());
        LoginActivity login = launchLogin();
        assertSame(login, SDKBridge.getUnityPlayerActivity());

        // Once the application terminates, the tracked activity is cleared, and an activity
        // created afterwards is not picked up again.
        app.onTerminate();
        assertNull(SDKBridge.getUnityPlayerActivity());
        Robolectric.buildActivity(BlankActivity.class).setup();
        assertNull(SDKBridge.getUnityPlayerActivity());
    }

    @Test
    public void agreementDialogCannotBeDismissedAndItsLinksOpenThePages() {
        LoginActivity login = launchLogin();
        Dialog dialog = latestDialog();
        // A back press must leave the agreement dialog showing. An outside touch is also not
        // allowed to close it, so the user has to answer it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        TextView tip = dialog.findViewById(R.id.txt_dialog_tip);
        // Each bracketed title in the tip text carries its own link. Following it starts
        // WebViewActivity with that title and a bundled asset page.
        clickLink(tip, "《隐私协议》");
        WebViewActivity page = startNext(login, WebViewActivity.class);
        assertEquals("隐私协议", page.getTitle().toString());
        assertEquals("file:///android_asset/dhprivacy.html", shadowOf(findWebView(page)).getLastLoadedUrl());

        clickLink(tip, "《用户协议》");
        page = startNext(login, WebViewActivity.class);
        assertEquals("用户协议", page.getTitle().toString());
        assertEquals("file:///android_asset/dhuser.html", shadowOf(findWebView(page)).getLastLoadedUrl());
    }

    @Test
    public void agreeStoresItInitsTheAdsAndRestartsIntoSignIn() {
        LoginActivity first = launchLogin();
        // Pressing the positive button is the agree path. The negative button in the next test is
        // the refusal path.
        latestDialog().findViewById(R.id.btn_selectPositive).performClick();

        assertTrue(first.isFinishing());
        // The "license" preference "show" becomes 1 after agreeing. The default of 0 reads as
        // never agreed.
        assertEquals(1, first.getSharedPreferences("license", 0).getInt("show", 0));
        // The reward agent and push start only after agreement. The disagree test checks that the
        // agent stays null.
        assertNotNull(InitManager.getAgent(InitManager.TYPE_REWARD));
        assertTrue(PushAgent.getInstance(first).isAppStarted());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Relaunching with the intent the activity started for itself shows the sign-in alert
        // instead of the agreement. The alert has a title, a login button and a cancel button.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("vivo 账号登录", shadowOf(signIn).getTitle().toString());
        assertEquals("登录", signIn.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", signIn.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void disagreeFinishesTheLoginScreenWithResultOne() {
        LoginActivity login = launchLogin();
        latestDialog().findViewById(R.id.btn_selectNegative).performClick();
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        assertNull(InitManager.getAgent(InitManager.TYPE_REWARD));
    }

    @Test
    public void loginOpensTheGameScreenAndCancelStays() {
        LoginActivity login = agree();
        // Cancelling sign-in keeps the screen open and starts nothing.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = launchLogin();
        // Logging in finishes the screen and starts the game activity. The resolveActivity check
        // fails if the manifest does not declare that class.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());
        Intent game = shadowOf(login).getNextStartedActivity();
        assertEquals("com.unity3d.player.UnityPlayerActivity", game.getComponent().getClassName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(game, 0));
    }

    @Test
    public void backAsksToExitOnTheLoginAndGameScreens() {
        LoginActivity login = agree();
        // Each back press builds a new exit dialog. Cancelling the first keeps the screen, and
        // confirming the second finishes it.
        login.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(login.isFinishing());
        login.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出游戏吗？", shadowOf(exit).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());

        // BlankActivity plays the game screen here. The same confirm-to-exit prompt finishes it.
        BlankActivity game = Robolectric.buildActivity(BlankActivity.class).setup().get();
        game.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void floatingViewShowsWhileStartedAndOpensTheAdScreen() {
        // After setup the floating view is attached and its context is the login activity.
        // Clicking it starts AdActivity.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        TextView floating = FloatingView.get().getView();
        assertSame(login, floating.getContext());
        assertNotNull(floating.getParent());

        floating.performClick();
        assertEquals(AdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Stopping the activity detaches the view and clears the FloatingView holder.
        controller.pause().stop();
        assertNull(floating.getParent());
        assertNull(FloatingView.get().getView());
    }

    @Test
    public void floatIconLoadsOneSecondAfterStartAndRetries() {
        // With noFill set, the first icon ad request returns nothing, so the retry path is
        // exercised.
        StandIn.noFill = true;
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        // Times are measured from start() rather than create(), because loading is scheduled from
        // start.
        long start = SystemClock.uptimeMillis();
        LoginActivity login = controller.start().resume().visible().get();
        // Trace: nothing at 999 ms, and the failed attempt falls near 1000 ms. After noFill is
        // cleared, nothing appears at 6999 ms but the ad shows by 7100 ms, so the retry comes
        // about 6 s after the failure.
        idleUntil(start + 999);
        assertNull(findText(login, "图标广告"));
        idleUntil(start + 1100);
        StandIn.noFill = false;
        idleUntil(start + 6999);
        assertNull(findText(login, "图标广告"));
        idleUntil(start + 7100);
        assertNotNull(findText(login, "图标广告"));

        // Closing with "×" removes the ad at once. It is still absent at 204,700 ms and back by
        // 204,900 ms, so the reload waits about 204.8 s.
        findText(login, "×").performClick();
        long closed = SystemClock.uptimeMillis();
        assertNull(findText(login, "图标广告"));
        idleUntil(closed + 204_700);
        assertNull(findText(login, "图标广告"));
        idleUntil(closed + 204_900);
        assertNotNull(findText(login, "图标广告"));
    }

    /**
     * The helper finds the link text, requires exactly one ClickableSpan over that range, and
     * calls onClick directly, so it does not depend on touch hit-testing of the laid-out text.
     */
    private static void clickLink(TextView tip, String text) {
        Spanned spanned = (Spanned) tip.getText();
        int start = spanned.toString().indexOf(text);
        ClickableSpan[] spans = spanned.getSpans(start, start + text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(tip);
    }

    /**
     * The page's WebView is taken as the first child of the content frame. The cast fails if the
     * layout puts anything else there.
     */
    private static android.webkit.WebView findWebView(WebViewActivity page) {
        return (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
