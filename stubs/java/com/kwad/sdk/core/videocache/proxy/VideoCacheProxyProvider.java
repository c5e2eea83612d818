/* Stand-in for the Kuaishou SDK's caching proxy: gives the local proxy URL of a video. */
package com.kwad.sdk.core.videocache.proxy;

import android.content.Context;
import android.net.Uri;

public class VideoCacheProxyProvider {
    private static final VideoCacheProxyProvider instance = new VideoCacheProxyProvider();

    public static VideoCacheProxyProvider getProxy(Context context) {
        return instance;
    }

    public String getProxyUrl(String url) {
        return "http://127.0.0.1:7650/" + Uri.encode(url);
    }
}
