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
    public void onOpenLandingPage(LandingPageParams jsAdImpressionParams) {
        // With a creative ID of zero or less, or no template list, there is nothing to match, so
        // the request is dropped.
        if (jsAdImpressionParams.getCreativeId() > 0 && this.presenter.templates != null) {
            AdTemplate findTemplate = null;
            // The first template with the same creative ID wins. If none matches, no landing page
            // opens.
            for (AdTemplate template : presenter.templates) {
                if (AdTemplateHelper.getCreativeId(template) == jsAdImpressionParams.getCreativeId()) {
                    findTemplate = template;
                    break;
                }
            }
            if (findTemplate != null) {
                // The title and URL come from the JS parameters; the template is the matched one.
                AdWebViewActivityProxy.LaunchParams launchParams = new AdWebViewActivityProxy.LaunchParams.Builder().setTitle(jsAdImpressionParams.title).setUrl(jsAdImpressionParams.url).setAdTemplate(findTemplate).build();
                AdWebViewActivityProxy.launch(presenter.getActivityContext(), launchParams);
            }
        }
    }
}
