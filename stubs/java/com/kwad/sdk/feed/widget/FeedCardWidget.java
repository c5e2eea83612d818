/* Stand-in for the Kuaishou SDK's feed card widget: counts its refreshes. */
package com.kwad.sdk.feed.widget;

public class FeedCardWidget {
    public int downloadButtonRefreshes;

    void refreshDownloadButton() {
        downloadButtonRefreshes++;
    }
}
