/* Stand-in for the Kuaishou SDK's reward progress listener. */
package com.kwad.sdk.reward.listener;

public interface RewardListener {
    void onRewardUpdate(long duration, long position, int state);
}
