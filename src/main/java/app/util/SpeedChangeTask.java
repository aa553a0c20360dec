/*
 * Changes a video's playback speed with ffmpeg, all from the constructor. It reads the input
 * length, computes the expected output length, turns the signed speed into a setpts factor for
 * video and atempo factors for audio, builds the command and starts it through FFmpegRunner. A
 * positive speed above 1 speeds the video up, and a negative one slows it down by its magnitude.
 * The result is reported through VideoTaskCallback, which reads outputPath and listener from this
 * object, so both must stay set while the job runs.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import ffmpeg.FFmpegRunner;

public class SpeedChangeTask {
    public Boolean hasAudio = false;
    public Context context;
    public String outputPath, inputPath;
    /**
     * Expected output length in seconds, derived from the input length and the speed.
     */
    public float duration;

    public SaveResultListener listener;
    public String speedText;
    public String videoSpeed, audioSpeed;
    /**
     * The argument list built below, which is also the one passed to the runner.
     */
    public String[] ffmpegArgs;

    public SpeedChangeTask(Context context,
                           String inputPath,
                           float resultSpeed,
                           float finalDuration,
                           Boolean hasAudio,
                           String outputPath,
                           SaveResultListener listener) {
        this.context = context;
        this.inputPath = inputPath;
        this.hasAudio = hasAudio;
        this.listener = listener;
        this.duration = MediaUtils.getVideoDuration(inputPath, context);

        // Speeding up divides the length and slowing down multiplies it: 10 s at 2.0 gives 5 s,
        // and at -2.0 gives 20 s.
        if (resultSpeed < 0) {
            duration = duration * Math.abs(resultSpeed);
        } else {
            duration = duration / resultSpeed;
        }

        Log.e("AAA", "Duration : " + duration);
        // The float becomes text such as "2.0" or "-2.0", and the exact string checks below rely
        // on that form.
        speedText = String.valueOf(resultSpeed);
        this.outputPath = outputPath;

         double speed=Double.parseDouble(speedText);
        // Speeding up: setpts uses 1/speed, and the audio chains atempo=2.0 with speed/2. For
        // example, 3.0 gives setpts 0.333… and atempo 2.0 then 1.5, a product of 3. Exactly "2.0"
        // uses a single atempo of 2.0.
        if(speed > 1) {
            if (speedText.equals("2.0")) {
                videoSpeed = String.valueOf(1 / (Double.parseDouble(speedText)));
                audioSpeed = "2.0";
            } else {
                videoSpeed = String.valueOf(1 / (Double.parseDouble(speedText)));
                audioSpeed = String.valueOf((Double.parseDouble(speedText)) / 2);
            }
        } else if( speed < 1) {
            // A negative speed slows playback: setpts uses its magnitude, and the audio is chained
            // as atempo=0.5 then 2/magnitude. For example, -4.0 gives setpts 4.0 and atempo 0.5
            // then 0.5, a product of 0.25. Exactly "-2.0" uses a single atempo of 0.5.
            if (speedText.equals("-2.0")) {
                videoSpeed = String.valueOf(Double.parseDouble(speedText) * (-1));
                audioSpeed = "0.5";
            } else {
                videoSpeed = String.valueOf(Double.parseDouble(speedText) * (-1));
                audioSpeed = String.valueOf(2.0 / (Double.parseDouble(speedText) * (-1)));
                Log.e("AAA", "Video Speed : " + videoSpeed);
                Log.e("AAA", "Audio Speed : " + audioSpeed);
            }
        }
        // Holds the same value as speed, parsed from the same text.
        double speedss = Double.parseDouble(speedText);

        Log.e("getmedata", "Speed : " + videoSpeed);

        // Reached with videoSpeed unset when speed is exactly 1.0; 0.75 is then used, and the
        // audio follows it by the slow-down rule above.
        if (videoSpeed == null || videoSpeed.isEmpty()) {
            videoSpeed = "0.75";
            audioSpeed = String.valueOf(2.0 / Double.parseDouble(videoSpeed));

        }
        // With audio, a single -filter_complex retimes the video with setpts and the audio with
        // atempo.
        if (this.hasAudio) {
            if (speedss > 1) {
                if (speedText.equals("2.0")) {
                    // -shortest ends the output at the shorter stream, -y overwrites an existing
                    // outputPath, -q:v 4 sets a fixed video quality level and -preset fast picks
                    // the encoder speed preset.
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                             "setpts=" + videoSpeed + "*PTS;atempo=" + audioSpeed,
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                } else {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS;atempo=2.0,atempo=" + audioSpeed,
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                }
            } else {
                // Every speed of 1 or less reaches here. That includes exactly 1.0, which uses the
                // 0.75 defaults: setpts 0.75 and atempo 0.5 then 2.667, so both streams play about
                // 1.33× faster.
                if (speedText.equals("-2.0")) {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                             "setpts=" + videoSpeed + "*PTS;atempo=" + audioSpeed,
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                } else {
                    // The two atempo stages multiply, so their product is the inverse of the
                    // slow-down. For example, -3.0 gives 0.5 × 0.667.
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS;atempo=0.5,atempo=" + audioSpeed,
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                }
            }
        }
        else
        {if (speedss > 1) {
                // Without audio, -an drops the audio stream and the filter only retimes the video,
                // so the four lists below share one form and differ only through videoSpeed.
                if (speedText.equals("2.0")) {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS",
                            "-an",
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                } else {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS",
                            "-an",
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                }
            } else {
                if (speedText.equals("-2.0")) {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS",
                            "-an",
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                } else {
                    ffmpegArgs = new String[]{
                            "-i",
                            inputPath,
                            "-filter_complex",
                            "setpts=" + videoSpeed + "*PTS",
                            "-an",
                            "-strict",
                            "experimental",
                            "-q:v",
                            "4",
                            "-shortest",
                            "-y",
                            "-preset",
                            "fast",
                            outputPath
                    };
                }
            }
        }

        try {
             // The length passed to the runner is the input's own length in whole seconds, read
             // again from the file, not the adjusted duration field.
             FFmpegRunner.execute(ffmpegArgs, (long) MediaUtils.getVideoDuration(inputPath, this.context), new VideoTaskCallback(this));
        } catch (Exception e) {
            // Any exception from starting ffmpeg is logged and swallowed, so the constructor still
            // returns normally.
            e.printStackTrace();
            Log.e("AAA", "FFmpeg Error : " + e.getMessage());
        }
    }
}
