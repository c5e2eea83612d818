/* Stand-in for the vivo sign-in SDK: login and exit are plain dialogs; no account server is reached. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

public class VivoUnionSDK {
    private static String appId;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (!isInitialized()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("vivo 账号登录")
                .setCancelable(false)
                .setPositiveButton("登录", (d, w) -> {
                    if (accountCallback != null) {
                        // Each login yields a fresh random openId and token, unlike the real SDK,
                        // which returns those of the signed-in vivo account.
                        accountCallback.onVivoAccountLogin("vivo", UUID.randomUUID().toString(), UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (accountCallback != null) {
                        accountCallback.onVivoAccountLoginCancel();
                    }
                })
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("确定要退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .show();
    }
}
