/* Stand-in for the TopOn (AnyThink) SDK entry: records its set-up; no ad server is reached. */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String channel;
    public static boolean networkLogDebug;
    public static boolean integrationChecked;
    public static String appId;
    public static String appKey;

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        integrationChecked = true;
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
