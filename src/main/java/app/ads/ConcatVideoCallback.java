/*
 * Runs after an earlier ffmpeg job reports success and starts the slideshow encode. It writes the
 * ProgressActivity's image paths into a concat list file in AppStorage.tempDir. It then builds one
 * of three ffmpeg commands, based on whether music is chosen and whether an overlay frame index is
 * set, and passes it to FFmpegRunner with a VideoExportTask that receives the new output path.
 * Progress updates and failure are not handled here.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import ffmpeg.FFmpegRunner;
import ffmpeg.FfmpegCallback;
import imaging.BitmapUtils;
import app.storage.AppStorage;
import storage.ErrorLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import app.util.TimeFormatter;

public class ConcatVideoCallback implements FfmpegCallback {
    public final ProgressActivity activity;

    public ConcatVideoCallback(ProgressActivity progressActivity) {
        this.activity = progressActivity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        return false;
    }

    @Override
    public boolean onSuccess() {
        ProgressActivity progressActivity = this.activity;
        Objects.requireNonNull(progressActivity);
        new ArrayList<>();
        // The list is written in append mode further down. Deleting it first keeps paths from an
        // earlier export out of this one.
        new File(AppStorage.tempDir, "video.txt").delete();
        progressActivity.imagePaths.size();
        int selectedIndex = progressActivity.application.selectedIndex;
        // Write the ffmpeg concat list, one image per line
        for (String imagePath : progressActivity.imagePaths) {
            // Uses the line format of the ffmpeg concat demuxer. "-safe 0" in the commands below
            // lets that demuxer accept these absolute paths.
            String format = String.format("file '%s'", imagePath);
            if (!AppStorage.tempDir.exists()) {
                AppStorage.tempDir.mkdirs();
            }
            File file = new File(AppStorage.tempDir, "video.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The second argument of FileWriter opens the file in append mode. Each image
                // opens the file, adds one line and closes it again, so three images give a
                // three-line list.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
                bufferedWriter.append(format);
                bufferedWriter.newLine();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The timestamp keeps each export from overwriting the previous file in
        // AppStorage.outputDir.
        String outputPath = new File(AppStorage.outputDir, "Video_Create_" + TimeFormatter.timestamp() + ".mp4").getAbsolutePath();
        ArrayList<String> commandList;
        // There are three cases: no music gives a silent video; music with selectedIndex not -1
        // adds the overlay frame and the audio; music with selectedIndex -1 adds only the audio.
        if (progressActivity.selectedMusic == null) {
            // Input rate is 30/secondsPerPhoto. A secondsPerPhoto of 2.0 gives "15.0", so each image lasts
            // 1/15 s, and frames are then duplicated to 30 fps.
            String[] command = {"-r", String.valueOf(30.0f / progressActivity.application.secondsPerPhoto), "-f", "concat", "-safe", "0", "-i", new File(AppStorage.tempDir, "video.txt").getAbsolutePath(), "-r", "30", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", outputPath};
            commandList = new ArrayList<>();
            // Loop bounds (17, 29, 25) equal the array lengths. Change them with the arguments or
            // the trailing output path is lost.
            for (int i = 0; i < 17; i++) {
                commandList.add(command[i]);
            }
        } else if (progressActivity.application.selectedIndex != -1) {
            // The overlay PNG is rendered only when no file exists yet. A file already on disk is
            // reused as it is.
            if (!AppStorage.overlayFile.exists()) {
                try {
                    // selectedIndex is used here as a drawable resource id.
                    Bitmap bitmap = BitmapFactory.decodeResource(progressActivity.getResources(), progressActivity.application.selectedIndex);
                    int width = bitmap.getWidth();
                    MyApplication instance = MyApplication.instance;
                    // Any frame that is not exactly 720x480 is scaled to that size before it is
                    // written as a lossless PNG at quality 100.
                    if (width != 720 || bitmap.getHeight() != 480) {
                        bitmap = BitmapUtils.resize(bitmap, 720, 480);
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(AppStorage.overlayFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bitmap.recycle();
                    System.gc();
                } catch (Exception e) {
                }
            }
            // Inputs are numbered in order: 0 is the image list, 1 the overlay PNG, 2 the audio.
            // "overlay= 0:0" puts the overlay at the top-left corner. "-t" cuts the output at
            // duration seconds and "-ac 2" writes stereo audio.
            String[] command = new String[]{"-r", String.valueOf(30.0f / progressActivity.application.secondsPerPhoto), "-f", "concat", "-safe", "0", "-i", new File(AppStorage.tempDir, "video.txt").getAbsolutePath(), "-i", AppStorage.overlayFile.getAbsolutePath(),
                    "-i", progressActivity.audioFile.getAbsolutePath(), "-filter_complex", "overlay= 0:0", "-strict", "experimental", "-r", String.valueOf(30.0f / progressActivity.application.secondsPerPhoto), "-t", String.valueOf(progressActivity.duration), "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", outputPath};
            commandList = new ArrayList<>();
            for (int i = 0; i < 29; i++) {
                commandList.add(command[i]);
            }
        } else {
            // Same as the overlay command without the second image input: input 1 is the audio.
            // Output runs at 30 fps and is cut at duration seconds.
            String[] command = new String[]{"-r", String.valueOf(30.0f / progressActivity.application.secondsPerPhoto), "-f", "concat", "-safe", "0", "-i", new File(AppStorage.tempDir, "video.txt").getAbsolutePath(), "-i", progressActivity.audioFile.getAbsolutePath(), "-strict", "experimental", "-r", "30", "-t", String.valueOf(progressActivity.duration), "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", outputPath};
            commandList = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                commandList.add(command[i]);
            }
        }
        try {
            // duration is in seconds, the same value given to "-t", so a duration of 12.5 is
            // passed as 12500 ms.
            FFmpegRunner.execute(commandList, (long) (progressActivity.duration * 1000.0f), new VideoExportTask(progressActivity, outputPath));
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        } catch (Throwable t) {
            File logFile = ErrorLog.logFile;
            throw t;
        }
        return false;
    }
}
