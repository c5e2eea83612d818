/*
 * Public mutable switch; ExpFeedAdActivityTest sets it false to block delayShow.
 */
package com.yb.adsdk.polysdk;

public class RemoteConfig {
    public static boolean RM_ENABLE = true;
}
