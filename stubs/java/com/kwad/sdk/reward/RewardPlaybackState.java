/* Stand-in for the Kuaishou SDK's playback lock. */
package com.kwad.sdk.reward;

public class RewardPlaybackState {
    private static boolean locked;

    public static boolean isPlaybackLocked() {
        return locked;
    }

    public static void setPlaybackLocked(boolean value) {
        locked = value;
    }
}
