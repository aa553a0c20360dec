// Stand-in for the ffmpeg wrapper library's binary-load response handler; the app's listener
// overrides nothing.
package nativelib;

public interface LoadListener {
}
