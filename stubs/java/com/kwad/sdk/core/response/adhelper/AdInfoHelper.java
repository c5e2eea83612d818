/* Stand-in for the Kuaishou SDK's ad info helper. */
package com.kwad.sdk.core.response.adhelper;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdInfoHelper {
    public static boolean isPlayable(AdInfo adInfo, Context context) {
        return adInfo.playable;
    }

    public static boolean hasPlayableContent(AdInfo adInfo, Context context) {
        return adInfo.playableContent;
    }

    public static boolean hasEndCover(AdInfo adInfo) {
        return adInfo.endCover;
    }

    public static boolean isWebCardSupported(Context context, AdTemplate adTemplate, AdInfo adInfo) {
        return adInfo.webCardSupported;
    }

    public static boolean isDownloadType(AdInfo adInfo) {
        return adInfo.downloadType;
    }
}
