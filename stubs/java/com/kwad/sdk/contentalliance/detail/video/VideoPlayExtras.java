/* Stand-in for the Kuaishou SDK's play extras. */
package com.kwad.sdk.contentalliance.detail.video;

import com.kwad.sdk.core.response.model.AdTemplate;

public class VideoPlayExtras {
    public static VideoPlayExtras from(AdTemplate adTemplate) {
        return new VideoPlayExtras();
    }
}
