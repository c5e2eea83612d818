/* Stand-in for the Kuaishou SDK's video disk cache: one file per URL in the temp folder. */
package com.kwad.sdk.core.diskcache.manager;

import java.io.File;

public class DiskCacheManager {
    private static final DiskCacheManager instance = new DiskCacheManager();

    public static DiskCacheManager getInstance() {
        return instance;
    }

    public File getCachedFile(String url) {
        return new File(System.getProperty("java.io.tmpdir"), "ksad_cache_" + Integer.toHexString(url.hashCode()));
    }
}
