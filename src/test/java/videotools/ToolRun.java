package videotools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.innovattic.rangeseekbar.RangeSeekBar;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps the cut, merge and reverse tests share: a prepared player, a dragged range thumb, a tap
 * past the screens' one-second guard, waiting for ffmpeg, and reading the made media back.
 */
final class ToolRun {
    static final File DIR = new File(System.getProperty("java.io.tmpdir"), "video-tools-2");

    private ToolRun() {
    }

    /** The player reports the video prepared with the given length. */
    static void prepared(VideoView view, int durationMs) {
        shadowOf(view).setDuration(durationMs);
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** A finger puts the thumb nearest to value (of max) on value. */
    static void drag(RangeSeekBar bar, int max, int value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float x = left + (bar.getWidth() - bar.getPaddingRight() - radius - left) * value / max;
        assertTrue(bar.getWidth() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; ffmpeg works on its own thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen the activity started that is of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    static byte[] run(String... command) throws IOException {
        return new ProcessBuilder(command).start().getInputStream().readAllBytes();
    }

    /** The video's frames in order, 32x24 gray bytes each. */
    static byte[] frames(File video) throws IOException {
        return run("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf", "scale=32:24", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** The main pitch of the file's sound in Hz, from the zero crossings of its 8 kHz samples. */
    static double frequency(File media) throws IOException {
        byte[] pcm = run("ffmpeg", "-v", "error", "-i", media.getPath(), "-map", "0:a", "-ac", "1", "-ar", "8000", "-f", "s16le", "-");
        int crossings = 0;
        for (int i = 3; i < pcm.length; i += 2) {
            if ((pcm[i] < 0) != (pcm[i - 2] < 0)) {
                crossings++;
            }
        }
        return crossings / 2.0 / (pcm.length / 16000.0);
    }
}
