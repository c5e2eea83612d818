/* Stand-in for the Kuaishou SDK's feed page widget's download callback holder. */
package com.kwad.sdk.feed.widget;

class FeedPageWidget$3 {
    final FeedPageWidget this$0;

    FeedPageWidget$3(FeedPageWidget widget) {
        this$0 = widget;
    }
}
