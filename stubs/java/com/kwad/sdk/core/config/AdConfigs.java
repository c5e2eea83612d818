/* Stand-in for the Kuaishou SDK's ad configuration: values a test sets. */
package com.kwad.sdk.core.config;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdConfigs {
    public static int videoCacheType = 0;
    public static int fullScreenEndCardSeconds = 3;
    public static int endCardSeconds = 5;

    public static int getVideoCacheType() {
        return videoCacheType;
    }

    public static int getFullScreenEndCardSeconds() {
        return fullScreenEndCardSeconds;
    }

    public static int getEndCardSeconds() {
        return endCardSeconds;
    }

    public static boolean isCoverEnabled(AdInfo adInfo, Context context) {
        return adInfo.coverEnabled;
    }
}
