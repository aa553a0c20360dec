// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoController): a native ad's video,
// which the stand-in ads never have, so no callback is ever made.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
