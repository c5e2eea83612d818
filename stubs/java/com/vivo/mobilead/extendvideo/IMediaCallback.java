/* Stand-in for the vivo ad SDK's video player callback. */
package com.vivo.mobilead.extendvideo;

public interface IMediaCallback {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void netWorkReceiver(int state);

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String errorMsg);

    void onProgress(long duration, long currentPosition);
}
