/*
 * Final stage of the video and audio merge in VideoAudioMergeActivity. Both outcomes cancel the
 * progress dialog and delete the cut video, the muted video and the cut audio. Only success scans
 * the merged file and opens PreviewVideoActivity with its path.
 */
package app.ads;

import android.content.Intent;

import com.velnonex.kannadastatus.activity.PreviewVideoActivity;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import ffmpeg.FfmpegCallback;
import app.util.TimeFormatter;

public class PreviewMergeCallback implements FfmpegCallback {
    public final VideoAudioMergeActivity activity;

    public PreviewMergeCallback(VideoAudioMergeActivity videoAudioMergeActivity) {
        this.activity = videoAudioMergeActivity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public boolean onFailure() {
        this.activity.progressDialog.cancel();
        TimeFormatter.deleteFile(this.activity, this.activity.cutVideoPath);
        TimeFormatter.deleteFile(this.activity, this.activity.mutedVideoPath);
        TimeFormatter.deleteFile(this.activity, this.activity.audioPath);
        return false;
    }

    @Override
    public boolean onSuccess() {
        this.activity.progressDialog.cancel();
        // The merged file is scanned before the intermediate files are deleted; the output itself
        // is kept.
        TimeFormatter.scanFile(this.activity, this.activity.outputPath);
        TimeFormatter.deleteFile(this.activity, this.activity.cutVideoPath);
        TimeFormatter.deleteFile(this.activity, this.activity.mutedVideoPath);
        TimeFormatter.deleteFile(this.activity, this.activity.audioPath);
        Intent intent = new Intent(this.activity, PreviewVideoActivity.class);
        intent.addFlags(335577088);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PreviewVideoActivity receives the merged file under the "SavePath" key.
        intent.putExtra("SavePath", this.activity.outputPath);
        this.activity.startActivity(intent);
        // The merge screen finishes, so going back from the preview does not return to it.
        this.activity.finish();
        return false;
    }
}
