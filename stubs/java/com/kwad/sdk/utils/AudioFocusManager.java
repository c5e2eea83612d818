/* Stand-in for the Kuaishou SDK's audio focus manager over Android's AudioManager. */
package com.kwad.sdk.utils;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static AudioFocusManager instance;
    private final AudioManager audioManager;
    private final List<AudioFocusEvents.Listener> listeners = new ArrayList<>();
    private boolean lostAudioFocus;

    private AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioFocusManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }
        return instance;
    }

    public void registerListener(AudioFocusEvents.Listener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AudioFocusEvents.Listener listener) {
        listeners.remove(listener);
    }

    public boolean setAudioFocus(boolean request) {
        if (request) {
            lostAudioFocus = false;
            return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean hasLostAudioFocus() {
        return lostAudioFocus;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        lostAudioFocus = focusChange < 0;
        for (AudioFocusEvents.Listener listener : new ArrayList<>(listeners)) {
            if (lostAudioFocus) {
                listener.onAudioFocusLoss();
            } else {
                listener.onAudioFocusGain();
            }
        }
    }
}
