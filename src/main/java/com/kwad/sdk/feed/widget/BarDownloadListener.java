/*
 * Forwards each download status change to the this$0 widget reached through outer, so that widget
 * redraws its download bar through refreshDownloadBar.
 */
package com.kwad.sdk.feed.widget;

class BarDownloadListener implements com.kwad.sdk.core.download.status.DownloadStatusHelper.StatusListener {

    final FeedBarWidget$5 outer;

    BarDownloadListener(FeedBarWidget$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onStatusChanged() {
        this.outer.this$0.refreshDownloadBar();
    }
}
