/* Stand-in for the Baidu feed ad manager: answers a load on the main looper with one response. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    /** Set by a test: every load then answers with no ad. */
    public static boolean noFill = false;
    private final Context context;
    private final String placementId;
    private ExpressAdListener listener;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill || TextUtils.isEmpty(placementId)) {
                listener.onNoAd(3040001, "no fill");
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, 1)));
            }
        });
    }
}
