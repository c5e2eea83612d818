/* Stand-in for the Kuaishou SDK's content info helper. */
package com.kwad.sdk.core.response.mediahelper;

import com.kwad.sdk.core.response.model.AdInfo;

public class ContentInfoHelper {
    public static long getContentId(AdInfo contentInfo) {
        return contentInfo.contentId;
    }
}
