/*
 * Reads ad keys from an asset JSON and sets up the banner, interstitial and reward agents,
 * registering each with InitManager. It needs SDKBridge to hold an activity, which the vivo Sdk
 * tracker provides. The initialized flag flips only after every step succeeds, so a missing asset,
 * a missing key or an absent activity leaves a later call free to try again.
 */
package com.road;

import android.app.Activity;
import android.content.Context;

import com.test.ad.demo.utils.ApkUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.topon.BannerAdAgent;
import com.yb.adsdk.topon.Interface;
import com.yb.adsdk.topon.InterVideoAdAgent;
import com.yb.adsdk.topon.RewardVideoAdAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the game's ad layer once per process, after the user agreement.
 */
public class MainApplication {
    private static boolean initialized = false;

    public static void initkeys() {
        Activity activity = SDKBridge.getUnityPlayerActivity();
        // Returns when setup already finished or when no activity is tracked yet; the agents are
        // initialised against that activity.
        if (initialized || activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        String json = ApkUtils.loadJSONFromAsset(context);
        // No asset text means no setup, and initialized stays false.
        if (json == null) {
            return;
        }
        try {
            JSONObject keys = new JSONObject(json);
            boolean debug = keys.optBoolean("debug", false);
            // The log flag is set before any id is read, so a missing key below is logged only
            // when debug is true; a malformed document fails earlier, before the flag is set.
            LogUtil.setLogEnable(debug);
            Interface.init(context, debug, keys.getString("compId"), keys.getString("appId"), keys.getString("appKey"));
            // getString throws on a missing id; agents registered before the throw stay in
            // InitManager while initialized remains false.
            initAgent(InitManager.TYPE_BANNER, new BannerAdAgent(), context, keys.getString("bannerId"), activity);
            initAgent(InitManager.TYPE_INTER, new InterVideoAdAgent(), context, keys.getString("interId"), activity);
            initAgent(InitManager.TYPE_REWARD, new RewardVideoAdAgent(), context, keys.getString("rewardId"), activity);
            initialized = true;
        } catch (JSONException e) {
            LogUtil.e("adms.json: " + e.getMessage());
        }
    }

    private static void initAgent(int type, AdAgent agent, Context context, String adKey, Activity activity) {
        // Unit first, then init, then registration, so this path registers an agent only after its
        // init call has returned.
        agent.setAdUnit(context, adKey);
        agent.init(activity);
        InitManager.putAgent(type, agent);
    }
}
