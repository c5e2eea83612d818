/* Stand-in for the Kuaishou SDK's web view presenter: the templates its page may open. */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardBasePresenter;

import java.util.List;

public class WebViewPresenter extends RewardBasePresenter {
    public List<AdTemplate> templates;
}
