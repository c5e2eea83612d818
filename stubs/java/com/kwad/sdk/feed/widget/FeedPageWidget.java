/* Stand-in for the Kuaishou SDK's feed page widget: counts its refreshes. */
package com.kwad.sdk.feed.widget;

public class FeedPageWidget {
    public int downloadButtonRefreshes;

    void refreshDownloadButton() {
        downloadButtonRefreshes++;
    }
}
