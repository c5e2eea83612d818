/* Stand-in for the Kuaishou SDK's reward video listener base. */
package com.kwad.sdk.reward.kwai;

import com.kwad.sdk.core.proxy.ActivityProxyBase;

public class RewardVideoListener {
    public void onVideoPlayEnd(ActivityProxyBase host) {
    }
}
