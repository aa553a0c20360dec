// Stand-in for the ffmpeg wrapper library's task that installs the ffmpeg binary for a CPU
// architecture: nothing to install, FFmpegRunner runs Debian's /usr/bin/ffmpeg.
package nativelib;

import android.content.Context;

public class LoadBinaryTask {
    public LoadBinaryTask(Context context, String cpuArch, LoadListener listener) {
    }

    /**
     * Installs nothing and never calls the listener.
     */
    public void execute() {
    }
}
