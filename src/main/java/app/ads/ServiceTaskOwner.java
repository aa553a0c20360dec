package app.ads;

import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;
import com.velnonex.kannadastatus.activity.HomeActivity;
import com.velnonex.kannadastatus.activity.ProgressActivity;
import com.velnonex.kannadastatus.activity.SelectSongActivity;
import com.velnonex.kannadastatus.activity.SplashScreenActivity;
import com.velnonex.kannadastatus.activity.VEditorCreation;
import com.velnonex.kannadastatus.activity.VideoAudioMergeActivity;
import com.velnonex.kannadastatus.activity.VideoCropActivity;
import com.velnonex.kannadastatus.activity.VideoCutterActivity;
import com.velnonex.kannadastatus.activity.VideoMirrorActivity;
import com.velnonex.kannadastatus.activity.VideoReverseActivity;
import com.velnonex.kannadastatus.activity.VideoRotateActivity;
import com.velnonex.kannadastatus.activity.VideoSlowActivity;
import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;
import com.velnonex.kannadastatus.activity.ViewVideoActivity;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Handles the response carrying the ad settings. It checks the status and body length, then parses
 * the body into static fields on SplashScreenActivity, AdManager and several other activities. It
 * then stores the string settings through the activity's prefsEditor and finally runs
 * checkCountryAndConsent on the UI thread.
 */
public class ServiceTaskOwner implements a4.e_2 {
    public final SplashScreenActivity activity;
    /**
     * Keeps the activity for its prefsEditor and for the final UI-thread step.
     */
    public ServiceTaskOwner(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a4.d_2 call, a4.w_2 response) throws IOException {
        int code = response.c;
        boolean isSuccessful = code >= 200 && code < 300;
        // Any code outside 200 to 299 throws before headers or body are read, so every field and
        // stored value stays as it was.
        if (!isSuccessful){
            throw new IOException("Unexpected code " + response);
        } else {
            a4.o_2 responseHeaders = response.f;
            // Every response header goes to standard output as one "name: value" line.
            for (int i = 0, size = responseHeaders.d(); i < size; i++) {
                System.out.println(responseHeaders.b(i) + ": "
                        + responseHeaders.e(i));
            }
            a4.x_2 responseBody = response.g;
            long contentLength = responseBody.m();
            // The whole body is read into one byte array, whose length is an int, so a declared
            // length above Integer.MAX_VALUE is refused before any reading starts.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: "
                        + contentLength);
            }
            g4.g_2 source = responseBody.N();
            byte[] bytes;
            try {
                bytes = source.q();
            } finally {
                // Sits in finally so it runs whether the read returns normally or throws.
                b4.f_2.c(source);
            }
            // A length of -1 means the length was not declared, and it skips this check. Any other
            // declared length must equal the bytes actually read, or the body is rejected before a
            // single field is touched.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length and stream length disagree");
            }
            a4.r_2 contentType = responseBody.r();
            Charset charset = b4.f_2.c;
            if (contentType != null) {
                // With no content type, or one without a charset, the default from the line above
                // stays. Charset.forName throws for an unknown or unsupported name, which ends the
                // method before any field is set.
                charset = contentType.b != null ? Charset.forName(contentType.b) : charset;
            }
            // The bytes are decoded with the charset chosen above, looked up again by its name.
            String jsonString = new String(bytes, charset.name());
            jsonString = jsonString.trim();
            jsonString = jsonString.trim();
            // The body is a '#'-separated list of "key$value" entries.
            String[] adsids = jsonString.split("#");
            // String.split drops trailing empty strings, so a body ending in '#' adds no extra
            // entry. An empty body gives one empty entry that matches no case.
            for (int i = 0; i < adsids.length; i++){
                // The key is the trimmed text before the first '$', and the value is element [1]
                // of the same split, so "pubid$ab$cd" stores "ab" and drops "cd". The '$' is
                // escaped because split takes a regex, where a bare '$' is an end anchor. An entry
                // with no '$' gives a one-element array, so any case that reads [1] throws
                // ArrayIndexOutOfBoundsException out of this method; only the cases wrapped in try
                // go on. Keys with no case are skipped, and a key given twice keeps its last
                // value.
                String id = adsids[i].split("\\$")[0].trim();
                switch (id){
                    case "ads_loading_flg":
                        SplashScreenActivity.adsLoadingFlg  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "ads_loading_flg_activity":
                        SplashScreenActivity.adsLoadingFlgActivity  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "video_cutter_appopenFlagOnline":
                        SplashScreenActivity.videoCutterAppopenFlagOnline  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "musicaudio_appopenFlagOnline":
                        SplashScreenActivity.musicaudioAppopenFlagOnline  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "videotools_appopenFlagOnline":
                        SplashScreenActivity.videotoolsAppopenFlagOnline  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "israndomno_flagon":
                        SplashScreenActivity.isRandomNoFlagOn  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevshwFullnot":
                        SplashScreenActivity.shwFullNot  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevFullextnot":
                        SplashScreenActivity.fullExtNot  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevshwextnot":
                        SplashScreenActivity.shwExtNot  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevnotiWebactivity":
                        SplashScreenActivity.notiWebActivity  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevnotificationnat":
                        SplashScreenActivity.notificationNat  =  adsids[i].split("\\$")[1].trim();

                        break;
                    case "sampledevcnlstbackaction":
                        // Unlike most cases, a missing value here does not end the parse; the loop
                        // moves on to the next entry.
                        try {
                            SplashScreenActivity.cnlstBackAction  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }
                        break;
                    case "sampledevcnlstoneminaction":
                        try {
                            SplashScreenActivity.cnlstOneMinAction  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }
                        break;
                    case "sampledevcnlstExtrabannerShow":
                        try {
                            SplashScreenActivity.cnlstExtraBannerShow  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }

                        break;
                    case "randomnomoduleby":
                        SplashScreenActivity.randomNoModuleBy = adsids[i].split("\\$")[1].trim();

                        break;


                    case "banner_editVid":
                        SplashScreenActivity.bannerEditVid = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_progress_ext":
                        SplashScreenActivity.bannerProgressExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_selectVideo":
                        SplashScreenActivity.bannerSelectVideo = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_musicList":
                        SplashScreenActivity.bannerMusicList = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery":
                        SplashScreenActivity.bannerGallery = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidTools":
                        SplashScreenActivity.bannerVidTools = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidReverse":
                        SplashScreenActivity.bannerVidReverse = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidslow":
                        SplashScreenActivity.bannerVidSlow = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidMirror":
                        SplashScreenActivity.bannerVidMirror = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidCrop":
                        SplashScreenActivity.bannerVidCrop = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidRotate":
                        SplashScreenActivity.bannerVidRotate = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidToolCre":
                        SplashScreenActivity.bannerVidToolCre = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoFolder":
                        SplashScreenActivity.bannerVideoFolder = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoToolsFolder":
                        SplashScreenActivity.bannerVideoToolsFolder = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_home_ext":
                        SplashScreenActivity.bannerHomeExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_multiSelect_ext":
                        SplashScreenActivity.bannerMultiSelectExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editSelect_ext":
                        SplashScreenActivity.bannerEditSelectExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_viewImg_ext":
                        SplashScreenActivity.bannerViewImgExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editVid_ext":
                        SplashScreenActivity.bannerEditVidExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editPhoto_ext":
                        SplashScreenActivity.bannerEditPhotoExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_preview_ext":
                        SplashScreenActivity.bannerPreviewExt = adsids[i].split("\\$")[1].trim();
                        break;

                    case "banner_cutter_ext":
                        SplashScreenActivity.bannerCutterExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_audioMarge_ext":
                        SplashScreenActivity.bannerAudioMargeExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_musiclist_ext":
                        SplashScreenActivity.bannerMusicListExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery_ext":
                        SplashScreenActivity.bannerGalleryExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery_Pre_ext":
                        SplashScreenActivity.bannerGalleryPreExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidReverse_ext":
                        SplashScreenActivity.bannerVidReverseExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidSlow_ext":
                        SplashScreenActivity.bannerVidSlowExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidMirror_ext":
                        SplashScreenActivity.bannerVidMirrorExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidCrop_ext":
                        SplashScreenActivity.bannerVidCropExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidRotate_ext":
                        SplashScreenActivity.bannerVidRotateExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoFolder_ext":
                        SplashScreenActivity.bannerVideoFolderExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoToolsFolder_ext":
                        SplashScreenActivity.bannerVideoToolsFolderExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidTools_ext":
                        SplashScreenActivity.bannerVidToolsExt = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_preload":
                        SplashScreenActivity.fullscreenPreload = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_Splash":
                        SplashScreenActivity.fullscreenSplash = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home_videocutter":
                        SplashScreenActivity.fullscreenHomeVideoCutter = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home_musicvideo":
                        SplashScreenActivity.fullscreenHomeMusicVideo = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home":
                        SplashScreenActivity.fullscreenHome = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_viewImage":
                        SplashScreenActivity.fullscreenViewImage = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_selectSong":
                        SplashScreenActivity.fullscreenSelectSong = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_editImage":
                        SplashScreenActivity.fullscreenEditImage = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_progress":
                        SplashScreenActivity.fullscreenProgress = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_videoCutter":
                        SplashScreenActivity.fullscreenVideoCutter = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_videoAudio":
                        SplashScreenActivity.fullscreenVideoAudio = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidReverse":
                        SplashScreenActivity.fullscreenVidReverse = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidReverse_back":
                        SplashScreenActivity.fullscreenVidReverseBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidSlow":
                        SplashScreenActivity.fullscreenVidSlow = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidSlow_back":
                        SplashScreenActivity.fullscreenVidSlowBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidMirror":
                        SplashScreenActivity.fullscreenVidMirror = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidMirror_back":
                        SplashScreenActivity.fullscreenVidMirrorBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidCrop":
                        SplashScreenActivity.fullscreenVidCrop = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidCrop_back":
                        SplashScreenActivity.fullscreenVidCropBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidRotate":
                        SplashScreenActivity.fullscreenVidRotate = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidRotate_back":
                        SplashScreenActivity.fullscreenVidRotateBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidToolCre":
                        SplashScreenActivity.fullscreenVidToolCre = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidToolCre_back":
                        SplashScreenActivity.fullscreenVidToolCreBack = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_viewVdo_back":
                        SplashScreenActivity.fullscreenViewVdoBack = adsids[i].split("\\$")[1].trim();
                        break;


                    case "fullscreen_viewImage_back":
                        SplashScreenActivity.fullscreenViewImageBack = adsids[i].split("\\$")[1].trim();
                        break;


                    case "nativeid_home":
                        SplashScreenActivity.nativeIdHome = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeid_progress":
                        SplashScreenActivity.nativeIdProgress = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeid_pwVideo":
                        SplashScreenActivity.nativeIdPwVideo = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeid_viewVdo":
                        SplashScreenActivity.nativeIdViewVdo = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeid_viewVdoTool":
                        SplashScreenActivity.nativeIdViewVdoTool = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeid_exit":
                        SplashScreenActivity.nativeIdExit = adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeBtnColor":
                        // '#' separates entries in the body, so a color cannot carry its own '#'.
                        // It is sent bare and prefixed here, e.g. "FF0000" becomes "#FF0000".
                        SplashScreenActivity.nativeBtnColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeTextColor":
                        SplashScreenActivity.nativeTextColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeBgColor":
                        SplashScreenActivity.nativeBgColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    case "appopen":
                        // The app-open and publisher values are stored as sent, trimmed, and
                        // persisted under the same key names below.
                        SplashScreenActivity.appOpen  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "appopenSplash":
                        SplashScreenActivity.appOpenSplash  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "pubid":
                        SplashScreenActivity.pubId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "homeAdFlagOnline":
                        // These keys set fields on other activity classes rather than on
                        // SplashScreenActivity, and none of them is written to prefsEditor below.
                        HomeActivity.homeAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidToolCre_AdFlagOnline":
                        VEditorCreation.vidToolCreAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Select_song_AdFlagOnline":
                        SelectSongActivity.selectSongAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "view_video_AdFlagOnline":
                        ViewVideoActivity.viewVideoAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "select_image_AdFlagOnline":
                        ViewSelectImageActivity.selectImageAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "edit_select_AdFlagOnline":
                        EditSelectedImageActivity.editSelectAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Progress_AdFlagOnline":
                        ProgressActivity.progressAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "video_audio_AdFlagOnline":
                        VideoAudioMergeActivity.videoAudioAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidReverse_AdFlagOnline":
                        VideoReverseActivity.vidReverseAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidSlow_AdFlagOnline":
                        VideoSlowActivity.vidSlowAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidMirror_AdFlagOnline":
                        VideoMirrorActivity.vidMirrorAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidRotate_AdFlagOnline":
                        VideoRotateActivity.vidRotateAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidCrop_AdFlagOnline":
                        VideoCropActivity.vidCropAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Video_cutter_AdFlagOnline":
                        VideoCutterActivity.videoCutterAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "oneMinAds_TimeGap":
                        try {
                            // Catching Exception covers both a non-numeric value and a missing
                            // one, so once this key appears the field is either the parsed number
                            // or 60000.
                            AdManager.oneMinAdsTimeGap = Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            AdManager.oneMinAdsTimeGap = 60000L;
                        }

                        break;
                    case "ads_CountGap":
                        try {
                            // As with the time gap: a missing or non-numeric value leaves 4, never
                            // the old value.
                            AdManager.adsCountGap = Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            AdManager.adsCountGap = 4L;
                        }

                        break;
                    case "appopenSplashTime":
                        try {
                            // A missing or non-numeric value leaves 50, never the old value.
                            SplashScreenActivity.appOpenSplashTime  =  Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            SplashScreenActivity.appOpenSplashTime  =  50;
                        }

                        break;


                }

            }
            // Runs only after the whole loop, so each stored value is the final one for its key.
            // Keys absent from the body are still written, with whatever their fields already
            // held. banner_multiSelect, banner_viewImg and banner_editPhoto have no case above, so
            // they are always written with their current values. Settings parsed above but not
            // listed here, including the cnlst, random-number, numeric and other-activity flags,
            // are kept in memory only.
            activity.prefsEditor.putString("ads_loading_flg", SplashScreenActivity.adsLoadingFlg);
            activity.prefsEditor.putString("ads_loading_flg_activity", SplashScreenActivity.adsLoadingFlgActivity);
            activity.prefsEditor.putString("video_cutter_appopenFlagOnline", SplashScreenActivity.videoCutterAppopenFlagOnline);
            activity.prefsEditor.putString("musicaudio_appopenFlagOnline", SplashScreenActivity.musicaudioAppopenFlagOnline);
            activity.prefsEditor.putString("videotools_appopenFlagOnline", SplashScreenActivity.videotoolsAppopenFlagOnline);
            activity.prefsEditor.putString("sampledevshwFullnot", SplashScreenActivity.shwFullNot);
            activity.prefsEditor.putString("sampledevFullextnot", SplashScreenActivity.fullExtNot);
            activity.prefsEditor.putString("sampledevshwextnot", SplashScreenActivity.shwExtNot);
            activity.prefsEditor.putString("sampledevnotiWebactivity", SplashScreenActivity.notiWebActivity);
            activity.prefsEditor.putString("sampledevnotificationnat", SplashScreenActivity.notificationNat);
            activity.prefsEditor.putString("banner_multiSelect", SplashScreenActivity.bannerMultiSelect);
            activity.prefsEditor.putString("banner_viewImg", SplashScreenActivity.bannerViewImg);
            activity.prefsEditor.putString("banner_editPhoto", SplashScreenActivity.bannerEditPhoto);
            activity.prefsEditor.putString("banner_editVid", SplashScreenActivity.bannerEditVid);
            activity.prefsEditor.putString("banner_progress_ext", SplashScreenActivity.bannerProgressExt);
            activity.prefsEditor.putString("banner_selectVideo", SplashScreenActivity.bannerSelectVideo);
            activity.prefsEditor.putString("banner_musicList", SplashScreenActivity.bannerMusicList);
            activity.prefsEditor.putString("banner_gallery", SplashScreenActivity.bannerGallery);
            activity.prefsEditor.putString("banner_vidTools", SplashScreenActivity.bannerVidTools);
            activity.prefsEditor.putString("banner_vidReverse", SplashScreenActivity.bannerVidReverse);
            activity.prefsEditor.putString("banner_vidslow", SplashScreenActivity.bannerVidSlow);
            activity.prefsEditor.putString("banner_vidMirror", SplashScreenActivity.bannerVidMirror);
            activity.prefsEditor.putString("banner_vidCrop", SplashScreenActivity.bannerVidCrop);
            activity.prefsEditor.putString("banner_vidRotate", SplashScreenActivity.bannerVidRotate);
            activity.prefsEditor.putString("banner_vidToolCre", SplashScreenActivity.bannerVidToolCre);
            activity.prefsEditor.putString("banner_videoFolder", SplashScreenActivity.bannerVideoFolder);
            activity.prefsEditor.putString("banner_videoToolsFolder", SplashScreenActivity.bannerVideoToolsFolder);
            activity.prefsEditor.putString("banner_home_ext", SplashScreenActivity.bannerHomeExt);
            activity.prefsEditor.putString("banner_multiSelect_ext", SplashScreenActivity.bannerMultiSelectExt);
            activity.prefsEditor.putString("banner_editSelect_ext", SplashScreenActivity.bannerEditSelectExt);
            activity.prefsEditor.putString("banner_viewImg_ext", SplashScreenActivity.bannerViewImgExt);
            activity.prefsEditor.putString("banner_editVid_ext", SplashScreenActivity.bannerEditVidExt);
            activity.prefsEditor.putString("banner_editPhoto_ext", SplashScreenActivity.bannerEditPhotoExt);
            activity.prefsEditor.putString("banner_preview_ext", SplashScreenActivity.bannerPreviewExt);

            activity.prefsEditor.putString("banner_cutter_ext", SplashScreenActivity.bannerCutterExt);
            activity.prefsEditor.putString("banner_audioMarge_ext", SplashScreenActivity.bannerAudioMargeExt);
            activity.prefsEditor.putString("banner_musiclist_ext", SplashScreenActivity.bannerMusicListExt);
            activity.prefsEditor.putString("banner_gallery_ext", SplashScreenActivity.bannerGalleryExt);
            activity.prefsEditor.putString("banner_gallery_Pre_ext", SplashScreenActivity.bannerGalleryPreExt);
            activity.prefsEditor.putString("banner_vidReverse_ext", SplashScreenActivity.bannerVidReverseExt);
            activity.prefsEditor.putString("banner_vidSlow_ext", SplashScreenActivity.bannerVidSlowExt);
            activity.prefsEditor.putString("banner_vidMirror_ext", SplashScreenActivity.bannerVidMirrorExt);
            activity.prefsEditor.putString("banner_vidCrop_ext", SplashScreenActivity.bannerVidCropExt);
            activity.prefsEditor.putString("banner_vidRotate_ext", SplashScreenActivity.bannerVidRotateExt);
            activity.prefsEditor.putString("banner_videoFolder_ext", SplashScreenActivity.bannerVideoFolderExt);
            activity.prefsEditor.putString("banner_videoToolsFolder_ext", SplashScreenActivity.bannerVideoToolsFolderExt);
            activity.prefsEditor.putString("banner_vidTools_ext", SplashScreenActivity.bannerVidToolsExt);



            activity.prefsEditor.putString("fullscreen_preload", SplashScreenActivity.fullscreenPreload);
            activity.prefsEditor.putString("fullscreen_Splash", SplashScreenActivity.fullscreenSplash);

            activity.prefsEditor.putString("fullscreen_home_videocutter", SplashScreenActivity.fullscreenHomeVideoCutter);
            activity.prefsEditor.putString("fullscreen_home_musicvideo", SplashScreenActivity.fullscreenHomeMusicVideo);
            activity.prefsEditor.putString("fullscreen_home", SplashScreenActivity.fullscreenHome);
            activity.prefsEditor.putString("fullscreen_viewImage", SplashScreenActivity.fullscreenViewImage);
            activity.prefsEditor.putString("fullscreen_selectSong", SplashScreenActivity.fullscreenSelectSong);
            activity.prefsEditor.putString("fullscreen_editImage", SplashScreenActivity.fullscreenEditImage);
            activity.prefsEditor.putString("fullscreen_progress", SplashScreenActivity.fullscreenProgress);
            activity.prefsEditor.putString("fullscreen_videoCutter", SplashScreenActivity.fullscreenVideoCutter);
            activity.prefsEditor.putString("fullscreen_videoAudio", SplashScreenActivity.fullscreenVideoAudio);
            activity.prefsEditor.putString("fullscreen_vidReverse", SplashScreenActivity.fullscreenVidReverse);
            activity.prefsEditor.putString("fullscreen_vidReverse_back", SplashScreenActivity.fullscreenVidReverseBack);
            activity.prefsEditor.putString("fullscreen_vidSlow", SplashScreenActivity.fullscreenVidSlow);
            activity.prefsEditor.putString("fullscreen_vidSlow_back", SplashScreenActivity.fullscreenVidSlowBack);
            activity.prefsEditor.putString("fullscreen_vidMirror", SplashScreenActivity.fullscreenVidMirror);
            activity.prefsEditor.putString("fullscreen_vidMirror_back", SplashScreenActivity.fullscreenVidMirrorBack);
            activity.prefsEditor.putString("fullscreen_vidCrop", SplashScreenActivity.fullscreenVidCrop);
            activity.prefsEditor.putString("fullscreen_vidCrop_back", SplashScreenActivity.fullscreenVidCropBack);
            activity.prefsEditor.putString("fullscreen_vidRotate_back", SplashScreenActivity.fullscreenVidRotateBack);
            activity.prefsEditor.putString("fullscreen_vidToolCre", SplashScreenActivity.fullscreenVidToolCre);
            activity.prefsEditor.putString("fullscreen_vidToolCre_back", SplashScreenActivity.fullscreenVidToolCreBack);
            activity.prefsEditor.putString("fullscreen_vidRotate", SplashScreenActivity.fullscreenVidRotate);
            activity.prefsEditor.putString("fullscreen_viewImage_back", SplashScreenActivity.fullscreenViewImageBack);
            activity.prefsEditor.putString("fullscreen_viewVdo_back", SplashScreenActivity.fullscreenViewVdoBack);

            activity.prefsEditor.putString("nativeid_home", SplashScreenActivity.nativeIdHome);
            activity.prefsEditor.putString("nativeid_progress", SplashScreenActivity.nativeIdProgress);
            activity.prefsEditor.putString("nativeid_pwVideo", SplashScreenActivity.nativeIdPwVideo);
            activity.prefsEditor.putString("nativeid_viewVdo", SplashScreenActivity.nativeIdViewVdo);
            activity.prefsEditor.putString("nativeid_viewVdoTool", SplashScreenActivity.nativeIdViewVdoTool);
            activity.prefsEditor.putString("nativeid_exit", SplashScreenActivity.nativeIdExit);
            activity.prefsEditor.putString("nativeBtnColor", SplashScreenActivity.nativeBtnColor);
            activity.prefsEditor.putString("nativeTextColor", SplashScreenActivity.nativeTextColor);
            activity.prefsEditor.putString("nativeBgColor", SplashScreenActivity.nativeBgColor);

            activity.prefsEditor.putString("appopen", SplashScreenActivity.appOpen);
            activity.prefsEditor.putString("appopenSplash", SplashScreenActivity.appOpenSplash);
            activity.prefsEditor.putString("pubid", SplashScreenActivity.pubId);
            // Comes after every put, so all the settings above are handed over in one call.
            activity.prefsEditor.commit();

            // Posted to the UI thread only after commit, so checkCountryAndConsent runs once the
            // values are stored. A rejected or unparsable response never reaches it from here.
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    activity.checkCountryAndConsent();
                }
            });

        }

    }
}
