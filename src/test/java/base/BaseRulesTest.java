/*
 * Robolectric tests of three shared helpers: time formatting into hours, minutes and seconds,
 * splitting a string into fixed-size chunks, and looking up a file's MediaStore content uri. Each
 * test checks normal cases together with the edge cases.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.util.StringUtils;
import app.util.TimeFormatter;
import testsupport.TestMedia;

/** The shared rules that the jobs' ffmpeg arguments, country lists and deletes rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void formatTimeGivesTheHoursMinutesSecondsThatFfmpegTakes() {
        // Milliseconds are truncated to whole seconds, so 999 ms is all zeros; 3,723,000 ms is 1 h
        // 2 min 3 s.
        assertEquals("00:00:00", TimeFormatter.formatTime(999));
        assertEquals("00:01:05", TimeFormatter.formatTime(65_000));
        assertEquals("01:02:03", TimeFormatter.formatTime(3_723_000));
    }

    @Test
    public void chunkSplitsCountryCodesInPairs() {
        // Odd lengths end with a short chunk, "inu" gives "in" and "u", and an empty string gives
        // an empty list.
        assertEquals(Arrays.asList("in", "us", "pk"), StringUtils.chunk("inuspk", 2));
        assertEquals(Arrays.asList("in", "u"), StringUtils.chunk("inu", 2));
        assertEquals(Collections.emptyList(), StringUtils.chunk("", 2));
    }

    @Test
    public void contentUriIsTheMediaStoreRowOfThePathOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        TestMedia.installMediaStore();
        File file = new File(context.getFilesDir(), "a.mp4");
        // The row is registered for the path alone; the lookup by the same absolute path returns
        // that row's uri, and a path with no row gives null.
        android.net.Uri row = TestMedia.addToMediaStore(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "A", 0);
        assertEquals(row, TimeFormatter.getContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.getAbsolutePath(), context));
        assertNull(TimeFormatter.getContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/nowhere.mp4", context));
    }
}
