package com.yb.adsdk.polybridge;

import android.app.Activity;

import com.umeng.message.PushAgent;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;

/**
 * What the game side reaches: its current activity, the push start and delayed banner loads.
 */
public class SDKBridge {
    private static Activity unityPlayerActivity;

    public static Activity getUnityPlayerActivity() {
        return unityPlayerActivity;
    }

    public static void setUnityPlayerActivity(Activity activity) {
        unityPlayerActivity = activity;
    }

    public static void pushAgent_onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public static void delayLoadBanner(AdAgent agent, int seconds) {
        AdTimerManager.delayLoadBanner(agent, seconds);
    }
}
