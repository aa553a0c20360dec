/*
 * Builds the shared test video with ffmpeg and registers its duration, sound flag and first frame
 * with Robolectric's metadata retriever shadow, so the screens read it as they would on a device.
 * ffprobe and ffmpeg then read the made results back as size, sound presence, sound length or one
 * scaled gray frame. assertLooksLike compares two such frames. ScanNow is installed through
 * @Config in the tests, so a save's scan callback fires right away.
 */
package videotools;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestMedia;

/**
 * The slow, mirror, crop and rotate tests' video: a 2 s 160x120 test pattern at 30 frames a second
 * (so made lengths come out to a frame), known to the device's metadata reader (length, sound, first
 * frame) as a phone knows it; frames compared as 32x24 gray pictures.
 */
final class ToolVideo {
    private ToolVideo() {
    }

    /** The media scanner reports a scan done at once (the device's does a moment later). */
    @Implements(MediaScannerConnection.class)
    public static class ScanNow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is reported, with a null Uri, and the callback is called on the
            // calling thread before scanFile returns.
            callback.onScanCompleted(paths[0], null);
        }
    }

    static File make(String name, boolean sound) throws IOException {
        ToolRun.DIR.mkdirs();
        File video = new File(ToolRun.DIR, name);
        // lavfi's testsrc makes a moving pattern, so frames differ over time and a flip or crop
        // shows up in the comparison.
        List<String> args = new ArrayList<>(List.of("-f", "lavfi", "-i", "testsrc=size=160x120:rate=30:duration=2"));
        if (sound) {
            // A second lavfi input adds a 440 Hz tone; ffmpeg takes one video and one audio stream
            // by default, so the file gets both.
            args.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=440:duration=2"));
        }
        args.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", video.getPath()));
        TestMedia.ffmpeg(args.toArray(new String[0]));
        File png = new File(ToolRun.DIR, name + ".png");
        // The PNG holds the first frame; it becomes the retriever's frame at time 0 below.
        TestMedia.ffmpeg("-i", video.getPath(), "-frames:v", "1", png.getPath());
        Context context = RuntimeEnvironment.getApplication();
        // Both the plain path and the file Uri are registered because the shadow looks metadata up
        // by data source, so whichever one a screen hands the retriever finds the same values.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(video.getPath()), DataSource.toDataSource(context, Uri.fromFile(video))}) {
            // 2000 ms matches the 2 s duration given to testsrc and sine.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            if (sound) {
                // The sound flag is only registered when a tone was added, so a video without
                // sound reads as having none.
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            }
            byte[] picture = Files.readAllBytes(png.toPath());
            ShadowMediaMetadataRetriever.addFrame(source, 0, BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
        return video;
    }

    /** "width x height" of the video's picture. */
    static String size(File video) throws IOException {
        // csv=s=x:p=0 prints just "160x120" with no section name; trim removes the trailing
        // newline.
        return new String(ToolRun.run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "csv=s=x:p=0", video.getPath())).trim();
    }

    static boolean hasSound(File video) throws IOException {
        // ffprobe prints one line per audio stream, so empty output means the file has no sound.
        return ToolRun.run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv", video.getPath()).length > 0;
    }

    /** Length of the video's sound in seconds. */
    static double soundSeconds(File video) throws IOException {
        // With no audio stream the output is empty and parseDouble throws, failing the test.
        return Double.parseDouble(new String(ToolRun.run("ffprobe", "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=duration", "-of", "csv=p=0", video.getPath())).trim());
    }

    /** The first frame after filter, as 32x24 gray bytes. */
    static byte[] frame(File video, String filter) throws IOException {
        // The filter runs before the scale, so both frames compared are 32x24 whatever the source
        // or tile size; "null" passes the frame through unchanged.
        return ToolRun.run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", "-vf", filter + ",scale=32:24",
                "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** The two pictures differ by less than 6 gray levels on average. */
    static void assertLooksLike(byte[] expected, byte[] actual) {
        long diff = 0;
        for (int i = 0; i < expected.length; i++) {
            // & 0xff reads each byte as a gray level from 0 to 255 instead of a signed value.
            diff += Math.abs((expected[i] & 0xff) - (actual[i] & 0xff));
        }
        // For 32x24 frames, 768 bytes, the total must stay under 4608; the message shows the
        // integer mean.
        assertTrue("mean difference " + diff / expected.length, actual.length == expected.length && diff < 6L * expected.length);
    }
}
