// Stand-in for the ffmpeg wrapper library's binary loader (FFmpeg.getInstance in the WritingMinds
// ffmpeg-android library): here it only holds the context; the binary is Debian's /usr/bin/ffmpeg.
package nativelib;

import android.content.Context;

public class NativeBinaryLoader {
    public static NativeBinaryLoader instance;
    public final Context context;

    public NativeBinaryLoader(Context context) {
        this.context = context;
    }
}
