/*
 * Binds the views of the osvp_dialog_choose_download layout to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind then fetches each required
 * child, casts the root for the root-level field and hands everything to the private constructor.
 * bind can also be called directly on a tree that was inflated elsewhere. The object keeps only
 * final references, so it always describes the tree it was bound to.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDialogChooseDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as designBottomSheet, because bind passes the one
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root rather than by a child lookup, so it never refers to a descendant.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final TextView downloadCurrentButton;

  @NonNull
  public final LinearLayout downloadCurrentVideo;

  @NonNull
  public final ImageView downloadErrorIcon;

  @NonNull
  public final TextView downloadMore;

  @NonNull
  public final RelativeLayout goDownloadList;

  @NonNull
  public final TextView lookDownloadButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView videoFragmentTime;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private OsvpDialogChooseDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout designBottomSheet, @NonNull TextView downloadCurrentButton,
      @NonNull LinearLayout downloadCurrentVideo, @NonNull ImageView downloadErrorIcon,
      @NonNull TextView downloadMore, @NonNull RelativeLayout goDownloadList,
      @NonNull TextView lookDownloadButton, @NonNull TextView tvCancel,
      @NonNull TextView videoFragmentTime) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.downloadCurrentButton = downloadCurrentButton;
    this.downloadCurrentVideo = downloadCurrentVideo;
    this.downloadErrorIcon = downloadErrorIcon;
    this.downloadMore = downloadMore;
    this.goDownloadList = goDownloadList;
    this.lookDownloadButton = lookDownloadButton;
    this.tvCancel = tvCancel;
    this.videoFragmentTime = videoFragmentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_* attributes into layout params
   * for a container.
   */
  @NonNull
  public static OsvpDialogChooseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDialogChooseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, and passing false here keeps the returned view the layout root instead of the parent.
    View root = inflater.inflate(R.layout.osvp_dialog_choose_download, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDialogChooseDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself. That is why the root-level field above comes from a cast instead.
      id = R.id.download_current_button;
      TextView downloadCurrentButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadCurrentButton == null) {
        // Breaking out leaves id holding the view that was not found. The code after the block
        // turns that id into the error message.
        break missingId;
      }

      id = R.id.download_current_video;
      LinearLayout downloadCurrentVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadCurrentVideo == null) {
        break missingId;
      }

      id = R.id.download_error_icon;
      ImageView downloadErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorIcon == null) {
        break missingId;
      }

      id = R.id.download_more;
      TextView downloadMore = ViewBindings.findChildViewById(rootView, id);
      if (downloadMore == null) {
        break missingId;
      }

      id = R.id.go_download_list;
      RelativeLayout goDownloadList = ViewBindings.findChildViewById(rootView, id);
      if (goDownloadList == null) {
        break missingId;
      }

      id = R.id.look_download_button;
      TextView lookDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (lookDownloadButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.video_fragment_time;
      TextView videoFragmentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentTime == null) {
        break missingId;
      }

      return new OsvpDialogChooseDownloadBinding((LinearLayout) rootView, designBottomSheet,
          downloadCurrentButton, downloadCurrentVideo, downloadErrorIcon, downloadMore,
          goDownloadList, lookDownloadButton, tvCancel, videoFragmentTime);
    }
    // Example: if download_more is absent, the first four lookups succeed and the break leaves id
    // as R.id.download_more. The message then ends with that id's full resource name, which has
    // the form package:id/download_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
