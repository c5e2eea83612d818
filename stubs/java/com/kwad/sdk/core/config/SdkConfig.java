/* Stand-in for the Kuaishou SDK's toolbar configuration: values a test sets. */
package com.kwad.sdk.core.config;

public class SdkConfig {
    public static long skipShowTime = 5000;
    public static String closeTipText;
    public static int skipIconStyle = 0;
    public static int fullscreenCloseDelay = 3;

    public static long getSkipShowTime() {
        return skipShowTime;
    }

    public static String getCloseTipText() {
        return closeTipText;
    }

    public static int getSkipIconStyle() {
        return skipIconStyle;
    }

    public static int getFullscreenCloseDelay() {
        return fullscreenCloseDelay;
    }
}
