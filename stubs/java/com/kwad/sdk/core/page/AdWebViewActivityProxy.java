/* Stand-in for the Kuaishou SDK's landing page: records what it was asked to open. */
package com.kwad.sdk.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdWebViewActivityProxy {
    public static LaunchParams lastLaunch;

    public static void launch(Context context, LaunchParams params) {
        lastLaunch = params;
    }

    public static void launch(Context context, AdTemplate adTemplate) {
        launch(context, new LaunchParams.Builder().setAdTemplate(adTemplate).build());
    }

    public static class LaunchParams {
        public final String title;
        public final String url;
        public final AdTemplate adTemplate;

        private LaunchParams(Builder builder) {
            title = builder.title;
            url = builder.url;
            adTemplate = builder.adTemplate;
        }

        public static class Builder {
            private String title;
            private String url;
            private AdTemplate adTemplate;

            public Builder setTitle(String value) {
                title = value;
                return this;
            }

            public Builder setUrl(String value) {
                url = value;
                return this;
            }

            public Builder setAdTemplate(AdTemplate value) {
                adTemplate = value;
                return this;
            }

            public LaunchParams build() {
                return new LaunchParams(this);
            }
        }
    }
}
