/* Stand-in for the Kuaishou SDK's template helper. */
package com.kwad.sdk.core.response.adhelper;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        return adTemplate.adInfo;
    }

    public static long getCreativeId(AdTemplate adTemplate) {
        return adTemplate.creativeId;
    }

    public static boolean hasTopCard(AdTemplate adTemplate, Context context) {
        return adTemplate.topCard;
    }

    public static boolean hasEndCover(AdTemplate adTemplate) {
        return adTemplate.endCover;
    }
}
