/* Stand-in for the Kuaishou SDK's JS landing-page handler. */
package com.kwad.sdk.core.webview.jshandler;

import com.kwad.sdk.core.webview.kwai.LandingPageParams;

public class OpenLandingPageHandler {
    public interface Callback {
        void onOpenLandingPage(LandingPageParams params);
    }
}
