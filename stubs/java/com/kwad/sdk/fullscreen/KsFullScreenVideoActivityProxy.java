/* Stand-in for the Kuaishou SDK's full-screen video host: counts rebinds. */
package com.kwad.sdk.fullscreen;

import com.kwad.sdk.core.proxy.ActivityProxyBase;

public class KsFullScreenVideoActivityProxy extends ActivityProxyBase {
    public int rebinds;

    public void rebindPresenter() {
        rebinds++;
    }
}
