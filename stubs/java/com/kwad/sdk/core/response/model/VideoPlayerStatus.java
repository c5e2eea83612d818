/* Stand-in for the Kuaishou SDK's player status. */
package com.kwad.sdk.core.response.model;

public class VideoPlayerStatus {
}
