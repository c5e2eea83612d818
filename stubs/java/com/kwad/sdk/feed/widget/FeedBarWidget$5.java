/* Stand-in for the Kuaishou SDK's feed bar widget's download callback holder. */
package com.kwad.sdk.feed.widget;

class FeedBarWidget$5 {
    final FeedBarWidget this$0;

    FeedBarWidget$5(FeedBarWidget widget) {
        this$0 = widget;
    }
}
