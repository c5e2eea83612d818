/* Stand-in for the Kuaishou SDK's play configuration. */
package com.kwad.sdk.contentalliance.detail.video;

import com.kwad.sdk.core.response.model.VideoPlayerStatus;

public class VideoPlayConfig {
    public final String videoUrl;

    private VideoPlayConfig(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public static class Builder {
        private String videoUrl;

        public Builder videoUrl(String url) {
            videoUrl = url;
            return this;
        }

        public Builder contentId(long id) {
            return this;
        }

        public Builder videoPlayerStatus(VideoPlayerStatus status) {
            return this;
        }

        public Builder extras(VideoPlayExtras extras) {
            return this;
        }

        public VideoPlayConfig build() {
            return new VideoPlayConfig(videoUrl);
        }
    }
}
