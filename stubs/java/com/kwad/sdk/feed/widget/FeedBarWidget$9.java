/* Stand-in for the Kuaishou SDK's feed bar widget's refresh holder. */
package com.kwad.sdk.feed.widget;

class FeedBarWidget$9 {
    final FeedBarWidget this$0;

    FeedBarWidget$9(FeedBarWidget widget) {
        this$0 = widget;
    }
}
