/* Stand-in for the Kuaishou SDK's audio focus events. */
package com.kwad.sdk.utils;

public class AudioFocusEvents {
    public interface Listener {
        void onAudioFocusLoss();

        void onAudioFocusGain();
    }
}
