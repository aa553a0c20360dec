// Stand-in for the ffmpeg wrapper library's result callback (the app's FfmpegCallback, one
// interface for every ffmpeg job). FFmpegRunner calls it on the main thread.
package ffmpeg;

public interface FfmpegCallback {
    /** Percent done (0-100), from ffmpeg's time= against the job's duration. */
    void onProgress(float progress);

    /** ffmpeg exited with 0. */
    boolean onSuccess();

    /** ffmpeg exited with an error or could not be started. */
    boolean onFailure();
}
