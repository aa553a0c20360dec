/*
 * Inflates the video folder screen and exposes its views as final fields. inflate builds the view
 * tree without a parent, then looks up each required child by id in a fixed order. The first child
 * not found stops the search, and a NullPointerException names its resource. Only when all ten
 * lookups succeed does inflate call the constructor, which assigns the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoFolderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final RecyclerView folderListRv;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView videoListRv;

  /**
   * Positional arguments; layAds and layAds2 sit between header and msg, and inflate passes them
   * in those slots.
   */
  public ActivityVideoFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout adViewContainer2,
      @NonNull ImageView backImage, @NonNull LinearLayout backLl,
      @NonNull RecyclerView folderListRv, @NonNull RelativeLayout header,
      @NonNull LinearLayout layAds, @NonNull LinearLayout layAds2, @NonNull TextView msg,
      @NonNull RecyclerView videoListRv) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.backImage = backImage;
    this.backLl = backLl;
    this.folderListRv = folderListRv;
    this.header = header;
    this.msg = msg;
    this.videoListRv = videoListRv;
  }

  @NonNull
  public static ActivityVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds it
    // to a container. The root must be a RelativeLayout, or the cast when the binding is built
    // throws ClassCastException.
    View rootView = inflater.inflate(R.layout.activity_video_folder, null, false);
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup records its id and breaks to the throw after this block, while success
    // returns from inside it, so the throw is reached only when a view is missing.
    missingId: {
      // findChildViewById searches below rootView. If the view with this id has a different type,
      // the cast throws ClassCastException rather than the view being reported as missing.
      FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
      if (adViewContainer == null) {
        id = R.id.ad_view_container;
        break missingId;
      }

      FrameLayout adViewContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_view_container2);
      if (adViewContainer2 == null) {
        id = R.id.ad_view_container2;
        break missingId;
      }

      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backImage);
      if (backImage == null) {
        id = R.id.backImage;
        break missingId;
      }

      LinearLayout backLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.back_ll);
      if (backLl == null) {
        id = R.id.back_ll;
        break missingId;
      }

      RecyclerView folderListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.folder_list_rv);
      if (folderListRv == null) {
        id = R.id.folder_list_rv;
        break missingId;
      }

      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      // layADs and layADs2 must be present too: if either is absent, inflate throws even though no
      // field keeps them.
      LinearLayout layAds = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layADs);
      if (layAds == null) {
        id = R.id.layADs;
        break missingId;
      }

      LinearLayout layAds2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layADs2);
      if (layAds2 == null) {
        id = R.id.layADs2;
        break missingId;
      }

      TextView msg = (TextView) ViewBindings.findChildViewById(rootView, R.id.msg);
      if (msg == null) {
        id = R.id.msg;
        break missingId;
      }

      RecyclerView videoListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.video_list_rv);
      if (videoListRv == null) {
        id = R.id.video_list_rv;
        break missingId;
      }

      return new ActivityVideoFolderBinding((RelativeLayout) rootView, adViewContainer,
          adViewContainer2, backImage, backLl, folderListRv, header, layAds, layAds2, msg,
          videoListRv);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view; for example, a missing msg view is reported under the entry msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
