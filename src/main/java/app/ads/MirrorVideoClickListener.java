/*
 * Handles clicks on the mirror-video screen, where the mode given at construction chooses between
 * back navigation and export. Export shows the activity's progress dialog and makes an output path
 * in the VideoEditor folder under AppStorage.baseDir. It then builds an FFmpeg argument array for
 * the layout in selectedPosition and passes it to FFmpegRunner, with the source duration and a
 * DeleteAndScanCallback holding that path.
 */
package app.ads;

import android.view.View;

import ffmpeg.FFmpegRunner;
import app.storage.AppStorage;
import app.util.MediaUtils;
import app.util.TimeFormatter;
import com.velnonex.kannadastatus.activity.VideoMirrorActivity;

import java.io.File;

public final class MirrorVideoClickListener implements View.OnClickListener {
    // 0 handles the back button, any other value starts the export
    private final int mode;
    private final VideoMirrorActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                MirrorVideoClickListener.handleBackClick(this.activity);
                return;

            default:
                MirrorVideoClickListener.saveMirrorVideo(this.activity);
                return;
        }
    }

    public MirrorVideoClickListener(VideoMirrorActivity videoMirrorActivity, int n) {
        this.mode = n;

        this.activity = videoMirrorActivity;
    }


    public static void handleBackClick(VideoMirrorActivity videoMirrorActivity) {
        videoMirrorActivity.onBackPressed();
    }


    /**
     * Builds the FFmpeg command for the current mirrorMode and runs it. DeleteAndScanCallback receives
     * the result along with savePath.
     */
    public static void saveMirrorVideo(VideoMirrorActivity videoMirrorActivity) {
        // The dialog goes up before any file or command work, so it covers the whole export.
        videoMirrorActivity.progressDialog.show();
        // selectedPosition picks one of six layouts, numbered 1 to 6.
        int backHeight = videoMirrorActivity.selectedPosition;

        File edVideoFolder = new File(AppStorage.baseDir.getAbsolutePath(), "VideoEditor");
        if (!edVideoFolder.exists()) {
            // Missing parent folders are created too, on the first export.
            edVideoFolder.mkdirs();
        }
        // The timestamp suffix keeps each export from overwriting an earlier one, as long as the
        // timestamps differ.
        String savePath = edVideoFolder.getPath() + File.separator + "MirrorVideo_" + TimeFormatter.timestamp() + ".mp4";


        // modes 1-4 stack two copies, modes 5 and 6 build a 2x2 grid of flipped copies
        String[] commands;
        // Modes 1 and 2 scale both inputs to 540x360, flip the second upside down and stack them
        // to 540x720. Mode 1 puts the flipped copy on top, mode 2 puts it below.
        if (backHeight == 1) {
            String[] command = (new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540:360[first];[1]scale=540:360,vflip[second];[second][first]vstack", "-preset", "ultrafast", savePath, "-hide_banner"});
            commands = command;
        } else if (backHeight == 2) {
            String[] command = (new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540:360[first];[1]scale=540:360,vflip[second];[first][second]vstack", "-preset", "ultrafast", savePath, "-hide_banner"});
            commands = command;
        } else if (backHeight == 3) {
            // Modes 3 and 4 scale to 540x540, mirror the second left to right and place them side
            // by side at 1080x540. Mode 3 puts the mirror on the left, mode 4 puts it on the
            // right.
            String[] command = (new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540:540[first];[1]scale=540:540,hflip[second];[second][first]hstack", "-preset", "ultrafast", savePath, "-hide_banner"});
            commands = command;
        } else if (backHeight == 4) {
            String[] command = (new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540:540[first];[1]scale=540:540,hflip[second];[first][second]hstack", "-preset", "ultrafast", savePath, "-hide_banner"});
            commands = command;
        } else if (backHeight == 5) {
            // Mode 5 builds a 1080x720 grid. The top row is the upside-down copy, then the copy
            // flipped both ways. The bottom row is the original, then its left-right mirror.
            commands = new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540x360,vflip[first];[1]scale=540x360,vflip[secondtemp];[secondtemp]hflip[second];[2]scale=540x360[third];[3]scale=540x360,hflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack", "-preset", "ultrafast", savePath, "-hide_banner"};
        } else if (backHeight != 6) {
            // Any other value leaves commands null, and it still reaches FFmpegRunner.execute.
            commands = null;
        } else {
            // Mode 6 swaps the rows of mode 5: the original and its left-right mirror go on top,
            // and the upside-down copy and the double flip go below.
            commands = new String[]{"-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-i", videoMirrorActivity.videoPath, "-filter_complex", "[0]scale=540x360[first];[1]scale=540x360,hflip[second];[2]scale=540x360,vflip[third];[3]scale=540x360,hflip[forthtemp];[forthtemp]vflip[fourth];[first][second]hstack[upper];[third][fourth]hstack[lower];[upper][lower]vstack", "-preset", "ultrafast", savePath, "-hide_banner"};
        }

        // The duration from MediaUtils is truncated to long, and DeleteAndScanCallback receives
        // the activity together with savePath.
        FFmpegRunner.execute(commands, (long) MediaUtils.getVideoDuration(videoMirrorActivity.videoPath, videoMirrorActivity.context), new DeleteAndScanCallback(videoMirrorActivity, savePath));
    }
}
