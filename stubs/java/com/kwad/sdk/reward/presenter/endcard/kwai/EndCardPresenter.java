/* Stand-in for the Kuaishou SDK's end card: keeps the listener its buttons call. */
package com.kwad.sdk.reward.presenter.endcard.kwai;

import com.kwad.sdk.reward.EndCardCallbacks;
import com.kwad.sdk.reward.RewardBasePresenter;

public class EndCardPresenter extends RewardBasePresenter {
    public EndCardCallbacks endCardListener;

    public void setEndCardListener(EndCardCallbacks listener) {
        endCardListener = listener;
    }
}
