/* Stand-in for the Kuaishou SDK's reward video host: counts rebinds. */
package com.kwad.sdk.reward;

import com.kwad.sdk.core.proxy.ActivityProxyBase;

public class KSRewardVideoActivityProxy extends ActivityProxyBase {
    public int rebinds;

    public void rebindPresenter() {
        rebinds++;
    }
}
