/* Stand-in for the Kuaishou SDK's reward presenter base: the caller context as rewardContext. */
package com.kwad.sdk.reward;

public class RewardBasePresenter extends PresenterGroup {
    protected RewardCallerContext rewardContext;

    @Override
    protected void onBind() {
        super.onBind();
        rewardContext = callerContext;
    }
}
