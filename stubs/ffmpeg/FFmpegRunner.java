// Stand-in for the ffmpeg wrapper library's runner (the app's FFmpegRunner): runs Debian's
// /usr/bin/ffmpeg for real with the given arguments (no leading "ffmpeg") on a background thread,
// and reports to the callback on the main thread: progress from ffmpeg's time= against
// durationMs, then onSuccess for exit code 0, else onFailure.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegRunner {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private FFmpegRunner() {
    }

    public static void execute(String[] cmd, long durationMs, FfmpegCallback callback) {
        execute(Arrays.asList(cmd), durationMs, callback);
    }

    public static void execute(List<String> cmd, final long durationMs, final FfmpegCallback callback) {
        final List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.addAll(cmd);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = runFfmpeg(command, durationMs, callback, main);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }, "ffmpeg").start();
    }

    /** Runs ffmpeg to its end; true when it exits with 0. */
    private static boolean runFfmpeg(List<String> command, long durationMs, final FfmpegCallback callback, Handler main) {
        String lastLine = "";
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            // ffmpeg ends its progress lines with '\r', its other lines with '\n'.
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                lastLine = line.toString();
                line.setLength(0);
                Matcher m = TIME.matcher(lastLine);
                if (durationMs > 0 && m.find()) {
                    double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000;
                    final float progress = (float) Math.min(100.0, ms * 100.0 / durationMs);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress);
                        }
                    });
                }
            }
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                Log.w("FFmpegRunner", "ffmpeg exit " + exitCode + ": " + lastLine);
            }
            return exitCode == 0;
        } catch (IOException | InterruptedException e) {
            Log.w("FFmpegRunner", "ffmpeg failed: " + e);
            return false;
        }
    }
}
