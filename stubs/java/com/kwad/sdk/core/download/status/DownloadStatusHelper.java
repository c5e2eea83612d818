/* Stand-in for the Kuaishou SDK's download status helper. */
package com.kwad.sdk.core.download.status;

public class DownloadStatusHelper {
    public interface StatusListener {
        void onStatusChanged();
    }
}
