/* Stand-in for the Kuaishou SDK's media helper: the media and content info live in the ad info. */
package com.kwad.sdk.core.response.mediahelper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class TemplateMediaHelper {
    public static AdInfo getMediaInfo(AdTemplate adTemplate) {
        return adTemplate.adInfo;
    }

    public static AdInfo getContentInfo(AdTemplate adTemplate) {
        return adTemplate.adInfo;
    }
}
