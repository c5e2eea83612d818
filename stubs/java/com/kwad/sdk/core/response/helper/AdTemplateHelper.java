/* Stand-in for the Kuaishou SDK's template helper. */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        return com.kwad.sdk.core.response.adhelper.AdTemplateHelper.getAdInfo(adTemplate);
    }
}
