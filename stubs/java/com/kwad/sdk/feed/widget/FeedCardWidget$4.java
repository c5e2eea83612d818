/* Stand-in for the Kuaishou SDK's feed card widget's download callback holder. */
package com.kwad.sdk.feed.widget;

class FeedCardWidget$4 {
    final FeedCardWidget this$0;

    FeedCardWidget$4(FeedCardWidget widget) {
        this$0 = widget;
    }
}
