/* Stand-in for the Kuaishou SDK's style helper. */
package com.kwad.sdk.core.response.adhelper;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdStyleHelper {
    public static boolean hasTopCard(AdTemplate adTemplate) {
        return adTemplate.topCard;
    }
}
