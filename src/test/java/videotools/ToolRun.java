/*
 * Helpers the cut, merge and reverse tests call on the screens and on ffmpeg's output. prepared
 * and click drive the screen through Robolectric's shadows and main looper. started drains the
 * activity's started intents until it reaches the wanted screen. run starts an external process
 * and returns its standard output, which frames and frequency use to read the made media back as
 * raw gray pictures or as 16-bit samples.
 */
package videotools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;


import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * Steps the cut, merge and reverse tests share: a prepared player, a dragged range thumb, a tap
 * past the screens' one-second guard, waiting for ffmpeg, and reading the made media back.
 */
final class ToolRun {
    /**
     * Shared folder for every made test video and its first-frame PNG; ToolVideo.make creates it
     * before writing into it.
     */
    static final File DIR = new File(System.getProperty("java.io.tmpdir"), "video-tools-2");

    private ToolRun() {
    }

    /** The player reports the video prepared with the given length. */
    static void prepared(VideoView view, int durationMs) {
        shadowOf(view).setDuration(durationMs);
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    static void click(View view) {
        // Moving the main looper's clock 1.1 s ahead first makes the tap land past the screens'
        // one-second guard; the idle afterwards runs whatever the click posted, so the caller sees
        // its effects at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started that is of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Each call consumes one started intent, so screens started before the wanted one are
        // skipped and lost; if the queue runs out, getComponent is called on null and the test
        // ends with an exception.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    static byte[] run(String... command) throws IOException {
        // Only standard output is returned; readAllBytes blocks until the process closes it, so
        // this also waits for the command to end.
        return new ProcessBuilder(command).start().getInputStream().readAllBytes();
    }

    /** The video's frames in order, 32x24 gray bytes each. */
    static byte[] frames(File video) throws IOException {
        return run("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf", "scale=32:24", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** The main pitch of the file's sound in Hz, from the zero crossings of its 8 kHz samples. */
    static double frequency(File media) throws IOException {
        // Mono, 8000 samples a second, signed 16-bit little-endian: 16000 bytes a second, with
        // each sample's sign in its odd-indexed high byte.
        byte[] pcm = run("ffmpeg", "-v", "error", "-i", media.getPath(), "-map", "0:a", "-ac", "1", "-ar", "8000", "-f", "s16le", "-");
        int crossings = 0;
        // Starting at 3 compares the high byte of the second sample with that of the first, then
        // each sample with the one before it.
        for (int i = 3; i < pcm.length; i += 2) {
            if ((pcm[i] < 0) != (pcm[i - 2] < 0)) {
                crossings++;
            }
        }
        // Bytes over 16000 give the seconds, and a sine crosses zero twice a cycle: a 2 s 440 Hz
        // tone gives 32000 bytes and about 1760 crossings, and 1760 / 2 / 2 = 440.
        return crossings / 2.0 / (pcm.length / 16000.0);
    }
}
