// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent): a native ad's media.
package com.google.android.gms.ads;

public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
