/*
 * Checks that each of four wrappers, when run or told that a download status changed, calls the
 * matching refresh on the widget it was built with. Each widget is a fresh instance, so every
 * counter read at the end should be exactly one.
 */
package com.kwad.sdk.feed.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FeedWidgetListenersTest {

    @Test
    public void refreshAndDownloadStatusReachTheirWidget() {
        FeedBarWidget bar = new FeedBarWidget();
        new WidgetRunnable(new FeedBarWidget$9(bar)).run();
        new BarDownloadListener(new FeedBarWidget$5(bar)).onStatusChanged();
        FeedCardWidget card = new FeedCardWidget();
        new CardDownloadListener(new FeedCardWidget$4(card)).onStatusChanged();
        FeedPageWidget page = new FeedPageWidget();
        new PageDownloadListener(new FeedPageWidget$3(page)).onStatusChanged();
        assertEquals(1, bar.widgetRefreshes);
        assertEquals(1, bar.downloadBarRefreshes);
        assertEquals(1, card.downloadButtonRefreshes);
        assertEquals(1, page.downloadButtonRefreshes);
    }
}
