/* Stand-in for the Kuaishou SDK's JS landing-page parameters. */
package com.kwad.sdk.core.webview.kwai;

public class LandingPageParams {
    public long creativeId;
    public String title;
    public String url;

    public long getCreativeId() {
        return creativeId;
    }
}
