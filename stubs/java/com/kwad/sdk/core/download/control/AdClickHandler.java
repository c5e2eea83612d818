/* Stand-in for the Kuaishou SDK's click handler: counts the clicks and calls back. */
package com.kwad.sdk.core.download.control;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdClickHandler {
    public static int handled;

    public interface ClickCallback {
        void onAdClick();
    }

    public static void handleClick(Context context, AdTemplate adTemplate, ClickCallback callback, ApkDownloadHelper helper, boolean isPlayable) {
        handled++;
        callback.onAdClick();
    }
}
