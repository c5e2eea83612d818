/*
 * Connects the vivo union SDK to the app's lifecycle and routes sign-in, account and exit events.
 * onCreate must run from the Application before signIn, because signIn's key setup reads
 * SDKBridge's activity, which the registered tracker fills; with no tracked activity
 * MainApplication.initkeys returns at once. The tracker keeps SDKBridge on the most recently
 * created or resumed activity, and onTerminate removes it and clears that activity.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.nulladtest.service.LicenseService;
import com.road.MainApplication;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yb.adsdk.polybridge.SDKBridge;

/**
 * Joins the app to the vivo sign-in SDK and keeps SDKBridge pointed at the current activity.
 */
public class Sdk {
    private static final String APP_ID = "YOUR_VIVO_APP_ID";

    /**
     * One shared listener instance is used by both onCreate and onTerminate, which lets unregister
     * find the same object that was registered.
     */
    private static final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creation and resume both point SDKBridge at the activity, so returning to an older
            // activity makes it current again.
            SDKBridge.setUnityPlayerActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            SDKBridge.setUnityPlayerActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is still the current one, so destroying a
            // background activity leaves the foreground one in place.
            if (SDKBridge.getUnityPlayerActivity() == activity) {
                SDKBridge.setUnityPlayerActivity(null);
            }
        }
    };

    public static void onCreate(Application app) {
        VivoUnionSDK.initSdk(app, APP_ID, false);
        app.registerActivityLifecycleCallbacks(tracker);
    }

    public static void onTerminate(Application app) {
        app.unregisterActivityLifecycleCallbacks(tracker);
        SDKBridge.setUnityPlayerActivity(null);
    }

    /**
     * Signs in at once when the agreement was accepted before; otherwise the agreement dialog
     * carries the flow on.
     */
    public static void signIn(Activity activity) {
        if (LicenseService.show(activity)) {
            // Keys are set up before login; initkeys returns at once after its first full success,
            // so repeated sign-ins do not set the agents up again.
            MainApplication.initkeys();
            VivoUnionSDK.login(activity);
        }
    }

    /**
     * A login opens className in this package and closes the login screen.
     */
    public static void registerAccountCallback(final Activity activity, final String className) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Intent intent = new Intent();
                intent.setClassName(activity.getPackageName(), className);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onVivoAccountLogout(int requestCode) {
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }
        });
    }

    public static void onBackPressed(final Activity activity) {
        // The SDK's exit prompt decides the outcome: confirming finishes the activity, cancelling
        // leaves it running.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                activity.finish();
            }
        });
    }
}
