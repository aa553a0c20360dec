/*
 * Turns an HTTP response body into ad settings for the app. The body is a '#'-separated list of
 * "key$value" entries, and each known key's value is copied into a static field on the splash
 * screen, on several editing screens or on AdManager. Part of those fields is then written through
 * the splash screen's preferences editor, and the launch is resumed on the UI thread. OkHttp calls
 * onResponse, which hands the work to applySettings; a non-2xx status or a body that fails the
 * length checks throws IOException, which is routed to onFailure. The static fields are state
 * shared with the rest of the app, and the code needs a fixed order: assign them, store them,
 * commit, and only then post checkCountryAndConsent.
 */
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
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

/**
 * As an OkHttp Callback, its methods are called on a background thread of the client's dispatcher,
 * not on the UI thread. That is why each return to the activity goes through runOnUiThread, while
 * the parsing and the preference edits run on the background thread.
 */
public class ServiceTaskOwner implements Callback {
    /**
     * The splash screen whose prefsEditor receives the stored values and whose
     * checkCountryAndConsent is posted on both the success path and the failure path.
     */
    public final SplashScreenActivity activity;
    /**
     * Only binds the activity; no request is made and no field is read here.
     */
    public ServiceTaskOwner(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Besides OkHttp's own network errors, this is also called directly from onResponse with the
     * IOException thrown by applySettings, so it serves rejected responses too. The exception and
     * the call are not inspected or logged.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // As when offline: the launch goes on to the country and consent checks.
        activity.runOnUiThread(activity::checkCountryAndConsent);
    }

    /**
     * A body that can't be read whole, or that the checks below refuse, goes the way a failed
     * fetch goes: no field or stored value changes, and the launch goes on as offline.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Only IOException is caught here. An ArrayIndexOutOfBoundsException from an entry without
        // '$' is caught inside the parse loop, and a NumberFormatException from a numeric key is
        // caught inside that key's own case, so neither reaches this level.
        try {
            // applySettings does all the work, including the UI post on success, so nothing
            // follows it in this method.
            applySettings(call, response);
        } catch (IOException e) {
            // Reusing onFailure means a 404 response, for example, ends in the same
            // checkCountryAndConsent post as a dropped connection.
            onFailure(call, e);
        }
    }

    /**
     * This method is public and throws IOException, so a caller other than onResponse must handle
     * the failure itself, because this method never calls onFailure. It runs in this order: check
     * the status, print the headers, read the whole body, check its length, decode it, parse it,
     * store the values, commit, and post to the UI thread.
     */
    public void applySettings(Call call, Response response) throws IOException {
        int code = response.code();
        // This is the same 2xx range as OkHttp's isSuccessful: 200 and 204 pass, while 199, 301
        // and 500 throw before any header or body is read.
        boolean isSuccessful = code >= 200 && code < 300;
        if (!isSuccessful){
            throw new IOException("Unexpected code " + response);
        } else {
            Headers responseHeaders = response.headers();
            // Headers are printed to standard output one "Name: value" line at a time, in received
            // order, so a header sent twice prints twice. Nothing else in this class reads them.
            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                System.out.println(responseHeaders.name(i) + ": "
                        + responseHeaders.value(i));
            }
            ResponseBody responseBody = response.body();
            // OkHttp reports -1 when the length isn't known, for example with a chunked body. That
            // case passes the check below, and the body is read until the stream ends.
            long contentLength = responseBody.contentLength();
            // A Java byte array is indexed by int, so a declared length beyond Integer.MAX_VALUE
            // can't be buffered. Refusing it here avoids starting a read that could never finish
            // into one array.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: "
                        + contentLength);
            }
            BufferedSource source = responseBody.source();
            byte[] bytes;
            try {
                // readByteArray reads the source until it is exhausted, so the whole body is held
                // in memory before any parsing starts.
                bytes = source.readByteArray();
            } finally {
                // The close sits in finally so the source is closed even when the read throws.
                // closeQuietly drops any exception raised by the close itself, so if the read
                // failed, the read's exception is the one that propagates.
                Util.closeQuietly(source);
            }
            // This check catches a body that is cut short or runs past its declared size. With
            // Content-Length 120 and 100 bytes read, it throws and the launch takes the failure
            // path with no field changed. An unknown length (-1) skips the check.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length and stream length disagree");
            }
            MediaType contentType = responseBody.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                // With no content type, or one without a charset, the default from the line above
                // stays, as it does for an unknown or unsupported charset name.
                charset = contentType.charset(charset);
            }
            // Decoding happens only after the byte count has been checked, so a truncated body
            // never reaches the parser.
            String jsonString = new String(bytes, charset.name());
            // Whitespace at both ends of the body is removed before splitting. Keys and values are
            // trimmed again below, so the visible effect is on trailing text: "a$1#\n" becomes
            // "a$1#", which then yields one entry instead of two.
            jsonString = jsonString.trim();
            jsonString = jsonString.trim();
            // The body is a '#'-separated list of "key$value" entries.
            String[] adsids = jsonString.split("#");
            // split drops trailing empty strings, so a body that ends in '#' adds no extra entry.
            // An empty body gives one empty entry, whose key matches no case, so no field changes
            // and the stores below write the existing values.
            for (int i = 0; i < adsids.length; i++){
                // The key is the trimmed text before the first '$', and the value is element [1]
                // of the same split, so "pubid$ab$cd" stores "ab" and drops "cd". The '$' is
                // escaped because split takes a regex, where a bare '$' is an end anchor. An entry
                // with no '$' gives a one-element array, so a case that reads [1] throws
                // ArrayIndexOutOfBoundsException; the entry is then skipped, as are keys with no
                // case. A key given twice keeps its last value.
                String id = adsids[i].split("\\$")[0].trim();
                // The try wraps the whole switch, so a malformed entry skips only itself and the
                // loop goes on to the next one. For example, "pubid$" splits into just ["pubid"]
                // because the trailing empty string is dropped, so reading [1] throws and
                // publisherId keeps its value.
                try {
                // Matching is exact and case-sensitive: "Pubid" or "pub_id" matches no case and is
                // ignored without any error or log line.
                switch (id){
                    // This group of flag cases copies the text after '$' exactly as received,
                    // after trimming. No case checks the value against a set of allowed words, so
                    // any text is stored.
                    case "ads_loading_flg":
                        SplashScreenActivity.adsLoadingFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "ads_loading_flg_activity":
                        SplashScreenActivity.adsLoadingActivityFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "video_cutter_appopenFlagOnline":
                        SplashScreenActivity.videoCutterAppOpenFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "musicaudio_appopenFlagOnline":
                        SplashScreenActivity.musicAudioAppOpenFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "videotools_appopenFlagOnline":
                        SplashScreenActivity.videoToolsAppOpenFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    // randomAdsEnabled, like randomAdModulus further down, is set here as a string
                    // but is not among the values written to prefsEditor below. This method keeps
                    // it only in the static field.
                    case "israndomno_flagon":
                        SplashScreenActivity.randomAdsEnabled  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevshwFullnot":
                        SplashScreenActivity.webShowFullAdFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevFullextnot":
                        SplashScreenActivity.webExitFullAdFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevshwextnot":
                        SplashScreenActivity.webShowExitFlag  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevnotiWebactivity":
                        SplashScreenActivity.webInterstitialAdId  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "sampledevnotificationnat":
                        SplashScreenActivity.webNativeAdId  =  adsids[i].split("\\$")[1].trim();

                        break;
                    // The three country-code lists are also kept only in their static fields; none
                    // of them is written to preferences below. Their inner try catches any
                    // Exception, although in these cases only a missing value can throw.
                    case "sampledevcnlstbackaction":
                        try {
                            SplashScreenActivity.allowedCountryCodes  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }
                        break;
                    case "sampledevcnlstoneminaction":
                        try {
                            SplashScreenActivity.blockedCountryCodes  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }
                        break;
                    case "sampledevcnlstExtrabannerShow":
                        try {
                            SplashScreenActivity.restrictedCountryCodes  =  adsids[i].split("\\$")[1].trim();
                        } catch (Exception e) {
                            // Missing value: keep the previous one.
                        }

                        break;
                    case "randomnomoduleby":
                        // The value is stored as a string; this method does not check that it
                        // parses as a number.
                        SplashScreenActivity.randomAdModulus = adsids[i].split("\\$")[1].trim();

                        break;


                    // Each banner case stores the trimmed value, so an entry such as
                    // "banner_gallery$ abc " sets bannerGalleryAdId to "abc".
                    case "banner_editVid":
                        SplashScreenActivity.bannerEditVidAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_progress_ext":
                        SplashScreenActivity.bannerProgressExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_selectVideo":
                        SplashScreenActivity.bannerSelectVideoAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_musicList":
                        SplashScreenActivity.bannerMusicListAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery":
                        SplashScreenActivity.bannerGalleryAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidTools":
                        SplashScreenActivity.bannerVidToolsAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidReverse":
                        SplashScreenActivity.bannerVidReverseAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidslow":
                        SplashScreenActivity.bannerVidSlowAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidMirror":
                        SplashScreenActivity.bannerVidMirrorAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidCrop":
                        SplashScreenActivity.bannerVidCropAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidRotate":
                        SplashScreenActivity.bannerVidRotateAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidToolCre":
                        SplashScreenActivity.bannerVidToolCreAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoFolder":
                        SplashScreenActivity.bannerVideoFolderAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoToolsFolder":
                        SplashScreenActivity.bannerVideoToolsFolderAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_home_ext":
                        SplashScreenActivity.bannerHomeExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_multiSelect_ext":
                        SplashScreenActivity.bannerMultiSelectExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editSelect_ext":
                        SplashScreenActivity.bannerEditSelectExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_viewImg_ext":
                        SplashScreenActivity.bannerViewImgExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editVid_ext":
                        SplashScreenActivity.bannerEditVidExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_editPhoto_ext":
                        SplashScreenActivity.bannerEditPhotoExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_preview_ext":
                        SplashScreenActivity.bannerPreviewExtAdId = adsids[i].split("\\$")[1].trim();
                        break;

                    // The _ext keys are separate from their plain counterparts and set separate
                    // fields, so "banner_gallery" never changes bannerGalleryExtAdId.
                    case "banner_cutter_ext":
                        SplashScreenActivity.bannerCutterExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_audioMarge_ext":
                        SplashScreenActivity.bannerAudioMergeExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_musiclist_ext":
                        SplashScreenActivity.bannerMusicListExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery_ext":
                        SplashScreenActivity.bannerGalleryExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_gallery_Pre_ext":
                        SplashScreenActivity.bannerGalleryPreExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidReverse_ext":
                        SplashScreenActivity.bannerVidReverseExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidSlow_ext":
                        SplashScreenActivity.bannerVidSlowExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidMirror_ext":
                        SplashScreenActivity.bannerVidMirrorExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidCrop_ext":
                        SplashScreenActivity.bannerVidCropExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidRotate_ext":
                        SplashScreenActivity.bannerVidRotateExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoFolder_ext":
                        SplashScreenActivity.bannerVideoFolderExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_videoToolsFolder_ext":
                        SplashScreenActivity.bannerVideoToolsFolderExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "banner_vidTools_ext":
                        SplashScreenActivity.bannerVidToolsExtAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    // The full-screen IDs, including the _back variants, follow the same rule as
                    // the banners: one key sets one field, with the value trimmed.
                    case "fullscreen_preload":
                        SplashScreenActivity.fullscreenPreloadAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_Splash":
                        SplashScreenActivity.fullscreenSplashAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home_videocutter":
                        SplashScreenActivity.fullscreenHomeVideoCutterAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home_musicvideo":
                        SplashScreenActivity.fullscreenHomeMusicVideoAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_home":
                        SplashScreenActivity.fullscreenHomeAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_viewImage":
                        SplashScreenActivity.fullscreenViewImageAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_selectSong":
                        SplashScreenActivity.fullscreenSelectSongAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_editImage":
                        SplashScreenActivity.fullscreenEditImageAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_progress":
                        SplashScreenActivity.fullscreenProgressAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_videoCutter":
                        SplashScreenActivity.fullscreenVideoCutterAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_videoAudio":
                        SplashScreenActivity.fullscreenVideoAudioAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidReverse":
                        SplashScreenActivity.fullscreenVidReverseAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidReverse_back":
                        SplashScreenActivity.fullscreenVidReverseBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidSlow":
                        SplashScreenActivity.fullscreenVidSlowAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidSlow_back":
                        SplashScreenActivity.fullscreenVidSlowBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidMirror":
                        SplashScreenActivity.fullscreenVidMirrorAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidMirror_back":
                        SplashScreenActivity.fullscreenVidMirrorBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidCrop":
                        SplashScreenActivity.fullscreenVidCropAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidCrop_back":
                        SplashScreenActivity.fullscreenVidCropBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidRotate":
                        SplashScreenActivity.fullscreenVidRotateAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidRotate_back":
                        SplashScreenActivity.fullscreenVidRotateBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidToolCre":
                        SplashScreenActivity.fullscreenVidToolCreAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_vidToolCre_back":
                        SplashScreenActivity.fullscreenVidToolCreBackAdId = adsids[i].split("\\$")[1].trim();
                        break;
                    case "fullscreen_viewVdo_back":
                        SplashScreenActivity.fullscreenViewVdoBackAdId = adsids[i].split("\\$")[1].trim();
                        break;


                    case "fullscreen_viewImage_back":
                        SplashScreenActivity.fullscreenViewImageBackAdId = adsids[i].split("\\$")[1].trim();
                        break;


                    // These native ad IDs each map to one field per screen and, unlike the colours
                    // below, are stored without any added prefix.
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
                    // The '#' is added here because '#' separates entries in the body and so can't
                    // be sent inside a value. "nativeBtnColor$FF5722" stores "#FF5722". Nothing
                    // checks that the rest is a valid hex colour.
                    case "nativeBtnColor":
                        SplashScreenActivity.nativeBtnColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeTextColor":
                        SplashScreenActivity.nativeTextColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    case "nativeBgColor":
                        SplashScreenActivity.nativeBgColor = "#" + adsids[i].split("\\$")[1].trim();
                        break;
                    // appopen and appopenSplash are distinct keys for two separate fields; setting
                    // one never changes the other.
                    case "appopen":
                        SplashScreenActivity.appOpenAdId  =  adsids[i].split("\\$")[1].trim();
                        break;
                    case "appopenSplash":
                        SplashScreenActivity.appOpenSplashAdId  =  adsids[i].split("\\$")[1].trim();
                        break;
                    // publisherId is written to preferences below under the same key, "pubid".
                    case "pubid":
                        SplashScreenActivity.publisherId = adsids[i].split("\\$")[1].trim();
                        break;
                    // From here on, the targets are static fields on other screen classes. This
                    // method does not write any of them to preferences, so each new value exists
                    // only in that field.
                    case "homeAdFlagOnline":
                        HomeActivity.adFrequencyFlag = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidToolCre_AdFlagOnline":
                        VEditorCreation.adIntervalMode = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Select_song_AdFlagOnline":
                        SelectSongActivity.selectSongAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "view_video_AdFlagOnline":
                        ViewVideoActivity.backAdMode = adsids[i].split("\\$")[1].trim();
                        break;
                    case "select_image_AdFlagOnline":
                        ViewSelectImageActivity.adFlag = adsids[i].split("\\$")[1].trim();
                        break;
                    case "edit_select_AdFlagOnline":
                        EditSelectedImageActivity.editSelectAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Progress_AdFlagOnline":
                        ProgressActivity.progressAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    case "video_audio_AdFlagOnline":
                        VideoAudioMergeActivity.adFrequencyFlag = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidReverse_AdFlagOnline":
                        VideoReverseActivity.adStatus = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidSlow_AdFlagOnline":
                        VideoSlowActivity.adStatus = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidMirror_AdFlagOnline":
                        VideoMirrorActivity.adStatus = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidRotate_AdFlagOnline":
                        VideoRotateActivity.adStatus = adsids[i].split("\\$")[1].trim();
                        break;
                    case "vidCrop_AdFlagOnline":
                        VideoCropActivity.adStatus = adsids[i].split("\\$")[1].trim();
                        break;
                    case "Video_cutter_AdFlagOnline":
                        VideoCutterActivity.videoCutterAdFlagOnline = adsids[i].split("\\$")[1].trim();
                        break;
                    // Unlike the string cases, a missing value here does not keep the previous
                    // number. The catch takes any Exception, which includes the
                    // ArrayIndexOutOfBoundsException from "oneMinAds_TimeGap$", and sets the
                    // fallback instead. So "oneMinAds_TimeGap$abc" and "oneMinAds_TimeGap$" both
                    // give 60000, while "oneMinAds_TimeGap$ 30000 " gives 30000 after trimming.
                    // Negative numbers parse and are kept.
                    case "oneMinAds_TimeGap":
                        try {
                            AdManager.intervalMillis = Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            AdManager.intervalMillis = 60000L;
                        }

                        break;
                    // This case uses the same fallback rule with 4: "ads_CountGap$x" gives 4 and
                    // "ads_CountGap$10" gives 10. Long.parseLong also rejects "10.5" and numbers
                    // beyond the long range, and both of those fall back to 4.
                    case "ads_CountGap":
                        try {
                            AdManager.maxShowCount = Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            AdManager.maxShowCount = 4L;
                        }

                        break;
                    // This case uses the same pattern with a fallback of 50 for
                    // adCountdownSeconds. Like the two AdManager values, it is not written to
                    // preferences by this method.
                    case "appopenSplashTime":
                        try {
                            SplashScreenActivity.adCountdownSeconds  =  Long.parseLong(adsids[i].split("\\$")[1].trim());
                        } catch (Exception e) {
                            SplashScreenActivity.adCountdownSeconds  =  50;
                        }

                        break;


                }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // No '$' in the entry: the field keeps its value.
                }

            }
            // The stored values are read back from the static fields after the loop, so a key
            // absent from the body stores whatever its field already held. Each preference key is
            // the same text as the body key that sets the field.
            activity.prefsEditor.putString("ads_loading_flg", SplashScreenActivity.adsLoadingFlag);
            activity.prefsEditor.putString("ads_loading_flg_activity", SplashScreenActivity.adsLoadingActivityFlag);
            activity.prefsEditor.putString("video_cutter_appopenFlagOnline", SplashScreenActivity.videoCutterAppOpenFlag);
            activity.prefsEditor.putString("musicaudio_appopenFlagOnline", SplashScreenActivity.musicAudioAppOpenFlag);
            activity.prefsEditor.putString("videotools_appopenFlagOnline", SplashScreenActivity.videoToolsAppOpenFlag);
            activity.prefsEditor.putString("sampledevshwFullnot", SplashScreenActivity.webShowFullAdFlag);
            activity.prefsEditor.putString("sampledevFullextnot", SplashScreenActivity.webExitFullAdFlag);
            activity.prefsEditor.putString("sampledevshwextnot", SplashScreenActivity.webShowExitFlag);
            activity.prefsEditor.putString("sampledevnotiWebactivity", SplashScreenActivity.webInterstitialAdId);
            activity.prefsEditor.putString("sampledevnotificationnat", SplashScreenActivity.webNativeAdId);
            // No case in the loop sets these three fields, so their entries store whatever the
            // fields already held when this method ran.
            activity.prefsEditor.putString("banner_multiSelect", SplashScreenActivity.bannerMultiSelectAdId);
            activity.prefsEditor.putString("banner_viewImg", SplashScreenActivity.bannerViewImgAdId);
            activity.prefsEditor.putString("banner_editPhoto", SplashScreenActivity.bannerEditPhotoAdId);
            activity.prefsEditor.putString("banner_editVid", SplashScreenActivity.bannerEditVidAdId);
            activity.prefsEditor.putString("banner_progress_ext", SplashScreenActivity.bannerProgressExtAdId);
            activity.prefsEditor.putString("banner_selectVideo", SplashScreenActivity.bannerSelectVideoAdId);
            activity.prefsEditor.putString("banner_musicList", SplashScreenActivity.bannerMusicListAdId);
            activity.prefsEditor.putString("banner_gallery", SplashScreenActivity.bannerGalleryAdId);
            activity.prefsEditor.putString("banner_vidTools", SplashScreenActivity.bannerVidToolsAdId);
            activity.prefsEditor.putString("banner_vidReverse", SplashScreenActivity.bannerVidReverseAdId);
            activity.prefsEditor.putString("banner_vidslow", SplashScreenActivity.bannerVidSlowAdId);
            activity.prefsEditor.putString("banner_vidMirror", SplashScreenActivity.bannerVidMirrorAdId);
            activity.prefsEditor.putString("banner_vidCrop", SplashScreenActivity.bannerVidCropAdId);
            activity.prefsEditor.putString("banner_vidRotate", SplashScreenActivity.bannerVidRotateAdId);
            activity.prefsEditor.putString("banner_vidToolCre", SplashScreenActivity.bannerVidToolCreAdId);
            activity.prefsEditor.putString("banner_videoFolder", SplashScreenActivity.bannerVideoFolderAdId);
            activity.prefsEditor.putString("banner_videoToolsFolder", SplashScreenActivity.bannerVideoToolsFolderAdId);
            activity.prefsEditor.putString("banner_home_ext", SplashScreenActivity.bannerHomeExtAdId);
            activity.prefsEditor.putString("banner_multiSelect_ext", SplashScreenActivity.bannerMultiSelectExtAdId);
            activity.prefsEditor.putString("banner_editSelect_ext", SplashScreenActivity.bannerEditSelectExtAdId);
            activity.prefsEditor.putString("banner_viewImg_ext", SplashScreenActivity.bannerViewImgExtAdId);
            activity.prefsEditor.putString("banner_editVid_ext", SplashScreenActivity.bannerEditVidExtAdId);
            activity.prefsEditor.putString("banner_editPhoto_ext", SplashScreenActivity.bannerEditPhotoExtAdId);
            activity.prefsEditor.putString("banner_preview_ext", SplashScreenActivity.bannerPreviewExtAdId);

            activity.prefsEditor.putString("banner_cutter_ext", SplashScreenActivity.bannerCutterExtAdId);
            activity.prefsEditor.putString("banner_audioMarge_ext", SplashScreenActivity.bannerAudioMergeExtAdId);
            activity.prefsEditor.putString("banner_musiclist_ext", SplashScreenActivity.bannerMusicListExtAdId);
            activity.prefsEditor.putString("banner_gallery_ext", SplashScreenActivity.bannerGalleryExtAdId);
            activity.prefsEditor.putString("banner_gallery_Pre_ext", SplashScreenActivity.bannerGalleryPreExtAdId);
            activity.prefsEditor.putString("banner_vidReverse_ext", SplashScreenActivity.bannerVidReverseExtAdId);
            activity.prefsEditor.putString("banner_vidSlow_ext", SplashScreenActivity.bannerVidSlowExtAdId);
            activity.prefsEditor.putString("banner_vidMirror_ext", SplashScreenActivity.bannerVidMirrorExtAdId);
            activity.prefsEditor.putString("banner_vidCrop_ext", SplashScreenActivity.bannerVidCropExtAdId);
            activity.prefsEditor.putString("banner_vidRotate_ext", SplashScreenActivity.bannerVidRotateExtAdId);
            activity.prefsEditor.putString("banner_videoFolder_ext", SplashScreenActivity.bannerVideoFolderExtAdId);
            activity.prefsEditor.putString("banner_videoToolsFolder_ext", SplashScreenActivity.bannerVideoToolsFolderExtAdId);
            activity.prefsEditor.putString("banner_vidTools_ext", SplashScreenActivity.bannerVidToolsExtAdId);



            // Every full-screen key parsed above has an entry in this block. The order of the
            // putString calls doesn't matter, because the edits take effect together when commit
            // is called.
            activity.prefsEditor.putString("fullscreen_preload", SplashScreenActivity.fullscreenPreloadAdId);
            activity.prefsEditor.putString("fullscreen_Splash", SplashScreenActivity.fullscreenSplashAdId);

            activity.prefsEditor.putString("fullscreen_home_videocutter", SplashScreenActivity.fullscreenHomeVideoCutterAdId);
            activity.prefsEditor.putString("fullscreen_home_musicvideo", SplashScreenActivity.fullscreenHomeMusicVideoAdId);
            activity.prefsEditor.putString("fullscreen_home", SplashScreenActivity.fullscreenHomeAdId);
            activity.prefsEditor.putString("fullscreen_viewImage", SplashScreenActivity.fullscreenViewImageAdId);
            activity.prefsEditor.putString("fullscreen_selectSong", SplashScreenActivity.fullscreenSelectSongAdId);
            activity.prefsEditor.putString("fullscreen_editImage", SplashScreenActivity.fullscreenEditImageAdId);
            activity.prefsEditor.putString("fullscreen_progress", SplashScreenActivity.fullscreenProgressAdId);
            activity.prefsEditor.putString("fullscreen_videoCutter", SplashScreenActivity.fullscreenVideoCutterAdId);
            activity.prefsEditor.putString("fullscreen_videoAudio", SplashScreenActivity.fullscreenVideoAudioAdId);
            activity.prefsEditor.putString("fullscreen_vidReverse", SplashScreenActivity.fullscreenVidReverseAdId);
            activity.prefsEditor.putString("fullscreen_vidReverse_back", SplashScreenActivity.fullscreenVidReverseBackAdId);
            activity.prefsEditor.putString("fullscreen_vidSlow", SplashScreenActivity.fullscreenVidSlowAdId);
            activity.prefsEditor.putString("fullscreen_vidSlow_back", SplashScreenActivity.fullscreenVidSlowBackAdId);
            activity.prefsEditor.putString("fullscreen_vidMirror", SplashScreenActivity.fullscreenVidMirrorAdId);
            activity.prefsEditor.putString("fullscreen_vidMirror_back", SplashScreenActivity.fullscreenVidMirrorBackAdId);
            activity.prefsEditor.putString("fullscreen_vidCrop", SplashScreenActivity.fullscreenVidCropAdId);
            activity.prefsEditor.putString("fullscreen_vidCrop_back", SplashScreenActivity.fullscreenVidCropBackAdId);
            activity.prefsEditor.putString("fullscreen_vidRotate_back", SplashScreenActivity.fullscreenVidRotateBackAdId);
            activity.prefsEditor.putString("fullscreen_vidToolCre", SplashScreenActivity.fullscreenVidToolCreAdId);
            activity.prefsEditor.putString("fullscreen_vidToolCre_back", SplashScreenActivity.fullscreenVidToolCreBackAdId);
            activity.prefsEditor.putString("fullscreen_vidRotate", SplashScreenActivity.fullscreenVidRotateAdId);
            activity.prefsEditor.putString("fullscreen_viewImage_back", SplashScreenActivity.fullscreenViewImageBackAdId);
            activity.prefsEditor.putString("fullscreen_viewVdo_back", SplashScreenActivity.fullscreenViewVdoBackAdId);

            // The native IDs and the three colours are stored here, and the colours keep the '#'
            // that was added during parsing.
            activity.prefsEditor.putString("nativeid_home", SplashScreenActivity.nativeIdHome);
            activity.prefsEditor.putString("nativeid_progress", SplashScreenActivity.nativeIdProgress);
            activity.prefsEditor.putString("nativeid_pwVideo", SplashScreenActivity.nativeIdPwVideo);
            activity.prefsEditor.putString("nativeid_viewVdo", SplashScreenActivity.nativeIdViewVdo);
            activity.prefsEditor.putString("nativeid_viewVdoTool", SplashScreenActivity.nativeIdViewVdoTool);
            activity.prefsEditor.putString("nativeid_exit", SplashScreenActivity.nativeIdExit);
            activity.prefsEditor.putString("nativeBtnColor", SplashScreenActivity.nativeBtnColor);
            activity.prefsEditor.putString("nativeTextColor", SplashScreenActivity.nativeTextColor);
            activity.prefsEditor.putString("nativeBgColor", SplashScreenActivity.nativeBgColor);

            // The app-open IDs and the publisher ID are the last values stored before the commit.
            activity.prefsEditor.putString("appopen", SplashScreenActivity.appOpenAdId);
            activity.prefsEditor.putString("appopenSplash", SplashScreenActivity.appOpenSplashAdId);
            activity.prefsEditor.putString("pubid", SplashScreenActivity.publisherId);
            // commit writes the edits synchronously and returns a boolean, which is ignored here.
            // Because this runs on the OkHttp thread, the write doesn't block the UI thread.
            activity.prefsEditor.commit();

            // Posted to the UI thread only after commit, so checkCountryAndConsent runs once the
            // values are stored. A rejected response reaches it through onFailure instead.
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    // This runs once per successful response, even when the body matched no keys;
                    // in that case every field is unchanged and the stores above simply write the
                    // old values.
                    activity.checkCountryAndConsent();
                }
            });

        }

    }
}
