/* Stand-in for the Kuaishou SDK's media info helper. */
package com.kwad.sdk.core.response.mediahelper;

import com.kwad.sdk.core.response.model.AdInfo;

public class MediaInfoHelper {
    public static String getVideoUrl(AdInfo mediaInfo) {
        return mediaInfo.videoUrl;
    }

    public static long getVideoDuration(AdInfo mediaInfo) {
        return mediaInfo.videoDurationMillis;
    }
}
