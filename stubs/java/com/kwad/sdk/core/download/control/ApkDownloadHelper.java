/* Stand-in for the Kuaishou SDK's APK download helper. */
package com.kwad.sdk.core.download.control;

public class ApkDownloadHelper {
}
