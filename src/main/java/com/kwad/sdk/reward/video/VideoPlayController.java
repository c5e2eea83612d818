/*
 * Drives reward-video playback for one ad template. The constructor resolves a play URL through
 * the configured video cache, then builds and prepares a DetailVideoPlayer that starts itself once
 * prepared. It also reports playback progress for the template and registers with the shared
 * AudioFocusManager. Page lifecycle callbacks pause, resume or destroy the player, and pause and
 * resume are skipped while playback is locked. Audio-focus events are passed on to listeners added
 * here. Only onDestroy and release unregister from the manager.
 */
package com.kwad.sdk.reward.video;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.contentalliance.detail.video.DetailVideoPlayer;
import com.kwad.sdk.contentalliance.detail.video.DetailVideoView;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayConfig;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayExtras;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.config.AdConfigs;
import com.kwad.sdk.core.diskcache.manager.DiskCacheManager;
import com.kwad.sdk.core.report.AdReportHelper;
import com.kwad.sdk.core.response.mediahelper.ContentInfoHelper;
import com.kwad.sdk.core.response.mediahelper.MediaInfoHelper;
import com.kwad.sdk.core.response.mediahelper.TemplateMediaHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.core.video.player.IMediaPlayer;
import com.kwad.sdk.core.videocache.proxy.VideoCacheProxyProvider;
import com.kwad.sdk.reward.RewardPlaybackState;
import com.kwad.sdk.reward.callback.RewardPageCallback;
import com.kwad.sdk.utils.AudioFocusEvents;
import com.kwad.sdk.utils.AudioFocusManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the page lifecycle callbacks, so the reward page drives pause, resume and destroy
 * through this object.
 */
public class VideoPlayController implements RewardPageCallback {
    private DetailVideoPlayer videoPlayer;
    private VideoPlayStateListenerAdapter playerListener;
    private String videoUrl;
    private VideoPlayerStatus playerStatus;
    private long videoDuration;
    /**
     * When true, onPause keeps sound on even after audio focus has been lost.
     */
    private boolean keepPlaying = false;
    private AdTemplate adTemplate;
    private KsVideoPlayConfig playConfig;
    /**
     * Receives the forwarded focus events. The forwarder reads this list under its lock.
     */
    private final List<AudioFocusEvents.Listener> audioFocusListeners = new ArrayList<>();
    /**
     * Tracks the last volume choice, so onPause knows whether to give up focus.
     */
    private boolean soundEnabled;

    /**
     * This three-argument form never keeps playing when focus is lost. The delegated constructor
     * has already set the context.
     */
    public VideoPlayController(@NonNull final AdTemplate adTemplate, @NonNull DetailVideoView detailVideoView, KsVideoPlayConfig playConfig) {
        this(adTemplate, detailVideoView, playConfig, false);
        mContext = detailVideoView.getContext();
    }

    private Context mContext;

    public VideoPlayController(@NonNull final AdTemplate adTemplate, @NonNull DetailVideoView detailVideoView, KsVideoPlayConfig playConfig, boolean isKeepVideoPlaying) {
        this.playConfig = playConfig;
        this.adTemplate = adTemplate;
        mContext = detailVideoView.getContext();
        playerStatus = adTemplate.mVideoPlayerStatus;
        this.keepPlaying = isKeepVideoPlaying;

        String playUrl = MediaInfoHelper.getVideoUrl(TemplateMediaHelper.getMediaInfo(adTemplate));
        videoDuration = MediaInfoHelper.getVideoDuration(TemplateMediaHelper.getMediaInfo(adTemplate));
        // Cache type 0 plays the original URL without going through the cache.
        int cacheType = AdConfigs.getVideoCacheType();
        // Negative cache type plays only a file already in the disk cache, positive goes through the cache proxy
        if (cacheType < 0) {
            File file = DiskCacheManager.getInstance().getCachedFile(playUrl);
            if (file != null && file.exists()) {
                playUrl = file.getAbsolutePath();
                videoUrl = playUrl;
            }
        } else {
            if (cacheType != 0) {
                playUrl = VideoCacheProxyProvider.getProxy(detailVideoView.getContext()).getProxyUrl(playUrl);
            }
            videoUrl = playUrl;
        }
        videoPlayer = new DetailVideoPlayer(detailVideoView);
        initVideoPlayer();
        playerListener = new VideoPlayStateListenerAdapter() {
            @Override
            public void onProgress(int currentPosition, int duration) {
                super.onProgress(currentPosition, duration);
                AdReportHelper.reportPlayProgress(adTemplate, currentPosition, duration);
            }
        };
        videoPlayer.addPlayListener(playerListener);
        // Playback starts as soon as preparation finishes, with no separate start call.
        videoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                videoPlayer.start();
            }
        });
        // This stays registered until onDestroy or release unregisters it.
        AudioFocusManager.getInstance(mContext).registerListener(audioFocusListener);
    }

    /**
     * Builds the play config from the stored URL, template and status. It applies the sound
     * setting from playConfig without requesting focus, then prepares the player.
     */
    private void initVideoPlayer() {
        //实例化播放配置项
        VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder()
                .videoUrl(videoUrl).contentId(ContentInfoHelper.getContentId(TemplateMediaHelper.getContentInfo(adTemplate)))
                .videoPlayerStatus(playerStatus)
                .extras(VideoPlayExtras.from(adTemplate))
                .build();
        videoPlayer.setVideoPlayConfig(videoPlayConfig);
        if (playConfig != null) {
            setSoundEnabled(playConfig.isVideoSoundEnable(), false);
        }
        videoPlayer.prepare();
    }

    /**
     * Rebuilds and prepares the player only when getMediaPlayer() returns null. Otherwise the call
     * does nothing, so it can be made repeatedly.
     */
    @Override
    public void ensureVideoPrepared() {
        if (videoPlayer.getMediaPlayer() == null) {
            initVideoPlayer();
        }
    }

    /**
     * Passes each AudioFocusManager event to every registered listener in the order they were
     * added, holding the list's lock while iterating.
     */
    private AudioFocusEvents.Listener audioFocusListener = new AudioFocusEvents.Listener() {
        @Override
        public void onAudioFocusLoss() {
            synchronized (audioFocusListeners) {
                for (AudioFocusEvents.Listener audioFocusListener : audioFocusListeners) {
                    audioFocusListener.onAudioFocusLoss();
                }
            }
        }

        @Override
        public void onAudioFocusGain() {
            synchronized (audioFocusListeners) {
                for (AudioFocusEvents.Listener audioFocusListener : audioFocusListeners) {
                    audioFocusListener.onAudioFocusGain();
                }
            }
        }
    };

    @MainThread
    public void addPlayListener(final VideoPlayStateListener playListener) {
        // A null listener is ignored rather than handed to the player.
        if (playListener == null) {
            return;
        }
        videoPlayer.addPlayListener(playListener);
    }

    public void addAudioFocusListener(AudioFocusEvents.Listener audioFocusListener) {
        this.audioFocusListeners.add(audioFocusListener);
    }

    /**
     * Volume is all or nothing: 1.0 or 0.0 on both channels. Focus is requested only when enabling
     * with the flag set, and disabling leaves focus as it is.
     */
    public void setSoundEnabled(boolean enabled, boolean requestAudioFocus) {
        soundEnabled = enabled;
        if (enabled) {
            videoPlayer.setVolume(1.0f, 1.0f);
            if (requestAudioFocus) {
                AudioFocusManager.getInstance(mContext).setAudioFocus(true);
            }
        } else {
            videoPlayer.setVolume(0.0f, 0.0f);
        }
    }

    @Override
    public void onPause() {
        // pauseVideo does nothing while playback is locked, but the audio-focus handling below
        // still runs.
        pauseVideo();
        if (soundEnabled) {
            AudioFocusManager.getInstance(mContext).setAudioFocus(false);
            // When focus has been lost and keepPlaying is false, sound is turned off, so a later
            // resume plays muted until sound is enabled again.
            if (!keepPlaying && AudioFocusManager.getInstance(mContext).hasLostAudioFocus()) {
                soundEnabled = false;
                setSoundEnabled(soundEnabled, false);
            }
        }
    }

    @MainThread
    public void removePlayListener(final VideoPlayStateListener playListener) {
        if (playListener == null) {
            return;
        }
        videoPlayer.removePlayListener(playListener);
    }

    public void removeAudioFocusListener(AudioFocusEvents.Listener audioFocusListener) {
        audioFocusListeners.remove(audioFocusListener);
    }

    @Override
    public void onResume() {
        resumeVideo();
    }

    @Override
    public void onDestroy() {
        // Like release(), this also stops listening for audio focus.
        if (videoPlayer != null) {
            // The internal progress listener is removed before release, so it sends no further
            // progress reports.
            videoPlayer.removePlayListener(playerListener);
            videoPlayer.release();
        }
        AudioFocusManager.getInstance(mContext).unregisterListener(audioFocusListener);
    }

    public boolean isKeepPlaying() {
        return keepPlaying;
    }

    public void pauseVideo() {
        // While RewardPlaybackState reports playback as locked, pause and resume both return
        // without touching the player.
        if (RewardPlaybackState.isPlaybackLocked()) {
            return;
        }
        videoPlayer.pause();
    }

    public void resumeVideo() {
        if (RewardPlaybackState.isPlaybackLocked()) {
            return;
        }
        videoPlayer.resume();
    }

    public void resetVideo() {
        // Sets state 9 before releasing. Unlike onDestroy and release, this keeps the progress
        // listener and the audio-focus registration.
        videoPlayer.setState(9);
        videoPlayer.release();
    }

    @MainThread
    public void release() {
        if (videoPlayer != null) {
            // Stops the player before releasing it, which onDestroy does not do.
            videoPlayer.stop();
            videoPlayer.release();
        }
        AudioFocusManager.getInstance(mContext).unregisterListener(audioFocusListener);
    }

    public int getCurrentPosition() {
        // Both getters read from the live player, not from the videoDuration the constructor took
        // from the media info.
        return videoPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return videoPlayer.getDuration();
    }
}
