/*
 * Opens a landing page that web-view script requests. It looks through the presenter's ad
 * templates for one whose creative id matches the request, then launches the web activity with the
 * request's title, its URL and that template.
 */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.response.adhelper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.jshandler.OpenLandingPageHandler;
import com.kwad.sdk.core.webview.kwai.LandingPageParams;

class WebViewPresenterCallback implements OpenLandingPageHandler.Callback {
    final WebViewPresenter presenter;

    WebViewPresenterCallback(WebViewPresenter webViewPresenter) {
        this.presenter = webViewPresenter;
    }

    @Override
    public void onOpenLandingPage(LandingPageParams landingPageParams) {
        // A creative id of zero or less, or a null template list, means no page opens.
        if (landingPageParams.getCreativeId() > 0 && this.presenter.templates != null) {
            AdTemplate matchedTemplate = null;
            for (AdTemplate template : presenter.templates) {
                if (AdTemplateHelper.getCreativeId(template) == landingPageParams.getCreativeId()) {
                    matchedTemplate = template;
                    break;
                }
            }
            // If no template matches, the request is dropped silently. If several templates share
            // the id, the first one in list order wins.
            if (matchedTemplate != null) {
                AdWebViewActivityProxy.LaunchParams launchParams = new AdWebViewActivityProxy.LaunchParams.Builder().setTitle(landingPageParams.title).setUrl(landingPageParams.url).setAdTemplate(matchedTemplate).build();
                AdWebViewActivityProxy.launch(presenter.getActivityContext(), launchParams);
            }
        }
    }
}
