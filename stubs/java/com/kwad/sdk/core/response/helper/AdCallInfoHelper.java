/* Stand-in for the Kuaishou SDK's call-button helper. */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdCallInfoHelper {
    public static String getCallButtonText(AdTemplate adTemplate) {
        return adTemplate.adInfo.callButtonText;
    }

    public static long getCallButtonShowTime(AdTemplate adTemplate) {
        return adTemplate.adInfo.callButtonShowTime;
    }
}
