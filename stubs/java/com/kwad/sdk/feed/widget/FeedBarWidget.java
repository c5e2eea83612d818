/* Stand-in for the Kuaishou SDK's feed bar widget: counts its refreshes. */
package com.kwad.sdk.feed.widget;

public class FeedBarWidget {
    public int widgetRefreshes;
    public int downloadBarRefreshes;

    static void refreshWidget(FeedBarWidget widget) {
        widget.widgetRefreshes++;
    }

    void refreshDownloadBar() {
        downloadBarRefreshes++;
    }
}
