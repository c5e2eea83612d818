/* Stand-in for the Kuaishou SDK's ad info: the fields a test fills in. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public String videoUrl = "";
    public long videoDurationMillis;
    public long contentId;
    public String callButtonText;
    public long callButtonShowTime;
    public boolean playable;
    public boolean playableContent;
    public boolean endCover;
    public boolean webCardSupported;
    public boolean downloadType;
    public boolean coverEnabled;
}
