/* Stand-in for the Kuaishou SDK's ad template: the fields a test fills in. */
package com.kwad.sdk.core.response.model;

public class AdTemplate {
    public VideoPlayerStatus mVideoPlayerStatus = new VideoPlayerStatus();
    public AdInfo adInfo = new AdInfo();
    public long creativeId;
    public boolean topCard;
    public boolean endCover;
}
