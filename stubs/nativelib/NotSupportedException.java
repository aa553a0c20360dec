// Stand-in for the ffmpeg wrapper library's "device not supported" exception.
package nativelib;

public class NotSupportedException extends Exception {
    public NotSupportedException(String message) {
        super(message);
    }
}
