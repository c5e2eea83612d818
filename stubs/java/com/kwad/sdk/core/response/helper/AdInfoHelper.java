/* Stand-in for the Kuaishou SDK's ad info helper. */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdInfoHelper {
    public static int getVideoDurationSeconds(AdInfo adInfo) {
        return (int) (adInfo.videoDurationMillis / 1000);
    }
}
