/*
 * Shows the login layout, sets up a floating view and runs the SDK sign-in, with an account
 * callback naming the Unity player activity. It then schedules Res.delayRun with flag 0, where the
 * interstitial reloads use 1. The floating view is attached in onStart and detached in onStop, so
 * it follows the activity's visibility.
 */
package com.example.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.nulladtest.util.ResUtil;
import com.example.vivo.util.Res;
import com.example.vivo.util.Sdk;
import com.imuxuan.floatingview.FloatingView;
import com.mx.test.one.Main;

public class LoginActivity extends Activity {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "activity_login"));
        Main.initFloat(this);
        mContext = this;
        // The account callback is registered before signIn is called.
        loginCallback();
        signIn();
        Res.delayRun(this, 10, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatingView.get().attach(this);
    }

    private void signIn() {
        //调用登陆接口登录
        Sdk.signIn(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to Sdk.onBackPressed. Because super is not called, the activity
        // does not finish here by default.
        Sdk.onBackPressed(this);
    }

    private void loginCallback() {
        Sdk.registerAccountCallback(this, "com.unity3d.player.UnityPlayerActivity");
    }
}
