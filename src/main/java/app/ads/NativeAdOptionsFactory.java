/*
 * Builds native ad options whose only setting is the given video options.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdOptionsFactory {

    public static NativeAdOptions buildNativeAdOptions(@NonNull VideoOptions videoOptions) {
        return new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
    }
}
