/*
 * Binds the osvp_video_capture_browse_layout layout: a RelativeLayout root with a LinearLayout, a
 * Gallery and two ImageButtons as required children. inflate creates the tree and hands it to
 * bind. bind resolves the four children by id in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it. The root is exposed both through getRoot() and
 * through the videoCaptureBrowserRoot field, and both refer to the same object.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpVideoCaptureBrowseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout videoCaptureBrowseBottom;

  @NonNull
  public final Gallery videoCaptureBrowseGallery;

  @NonNull
  public final ImageButton videoCaptureBrowseSaveImage;

  @NonNull
  public final ImageButton videoCaptureBrowseShareImage;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout videoCaptureBrowserRoot;

  private OsvpVideoCaptureBrowseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout videoCaptureBrowseBottom, @NonNull Gallery videoCaptureBrowseGallery,
      @NonNull ImageButton videoCaptureBrowseSaveImage,
      @NonNull ImageButton videoCaptureBrowseShareImage,
      @NonNull RelativeLayout videoCaptureBrowserRoot) {
    this.rootView = rootView;
    this.videoCaptureBrowseBottom = videoCaptureBrowseBottom;
    this.videoCaptureBrowseGallery = videoCaptureBrowseGallery;
    this.videoCaptureBrowseSaveImage = videoCaptureBrowseSaveImage;
    this.videoCaptureBrowseShareImage = videoCaptureBrowseShareImage;
    this.videoCaptureBrowserRoot = videoCaptureBrowserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoCaptureBrowseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoCaptureBrowseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. When attachToParent is
    // true, it must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.osvp_video_capture_browse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoCaptureBrowseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and breaks out, id names
    // that view. For example, if the gallery is absent, the exception text ends with the resource
    // name of video_capture_browse_gallery, and the two image buttons are never looked up.
    missingId: {
      id = R.id.video_capture_browse_bottom;
      LinearLayout videoCaptureBrowseBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureBrowseBottom == null) {
        break missingId;
      }

      id = R.id.video_capture_browse_gallery;
      Gallery videoCaptureBrowseGallery = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureBrowseGallery == null) {
        break missingId;
      }

      id = R.id.video_capture_browse_save_image;
      ImageButton videoCaptureBrowseSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureBrowseSaveImage == null) {
        break missingId;
      }

      id = R.id.video_capture_browse_share_image;
      ImageButton videoCaptureBrowseShareImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureBrowseShareImage == null) {
        break missingId;
      }

      // The root type is checked only here, after every child has been found, so a root other than
      // a RelativeLayout fails with ClassCastException.
      RelativeLayout videoCaptureBrowserRoot = (RelativeLayout) rootView;

      return new OsvpVideoCaptureBrowseLayoutBinding((RelativeLayout) rootView,
          videoCaptureBrowseBottom, videoCaptureBrowseGallery, videoCaptureBrowseSaveImage,
          videoCaptureBrowseShareImage, videoCaptureBrowserRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
