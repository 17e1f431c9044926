/*
 * Binds the views of the osvp_video_record_browse_layout resource to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate methods inflate the layout and
 * pass the result to bind. bind looks up each required child by ID, then either builds the binding
 * through the private constructor or throws an exception naming the first ID it could not find.
 * The root must be a RelativeLayout, and it is stored twice: as the value getRoot returns and as
 * videoRecordPlayRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * Each instance holds the views of one inflated layout, and the constructor sets every field once.
 */
public final class OsvpVideoRecordBrowseLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoRecordPlayCover;

  @NonNull
  public final LinearLayout videoRecordPlayEmailWrap;

  @NonNull
  public final ProgressBar videoRecordPlayProgress;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout videoRecordPlayRoot;

  @NonNull
  public final ImageView videoRecordPlayStart;

  @NonNull
  public final SurfaceView videoRecordPlaySurface;

  @NonNull
  public final FrameLayout videoRecordPlaySurfaceWrap;

  @NonNull
  public final FrameLayout videoRecordPlayWrap;

  @NonNull
  public final ImageView videoRecordSaveImage;

  @NonNull
  public final ImageView videoRecordShareImage;

  /**
   * Only called from bind after every lookup has succeeded, so none of the arguments is null.
   */
  private OsvpVideoRecordBrowseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView videoRecordPlayCover, @NonNull LinearLayout videoRecordPlayEmailWrap,
      @NonNull ProgressBar videoRecordPlayProgress, @NonNull RelativeLayout videoRecordPlayRoot,
      @NonNull ImageView videoRecordPlayStart, @NonNull SurfaceView videoRecordPlaySurface,
      @NonNull FrameLayout videoRecordPlaySurfaceWrap, @NonNull FrameLayout videoRecordPlayWrap,
      @NonNull ImageView videoRecordSaveImage, @NonNull ImageView videoRecordShareImage) {
    this.rootView = rootView;
    this.videoRecordPlayCover = videoRecordPlayCover;
    this.videoRecordPlayEmailWrap = videoRecordPlayEmailWrap;
    this.videoRecordPlayProgress = videoRecordPlayProgress;
    this.videoRecordPlayRoot = videoRecordPlayRoot;
    this.videoRecordPlayStart = videoRecordPlayStart;
    this.videoRecordPlaySurface = videoRecordPlaySurface;
    this.videoRecordPlaySurfaceWrap = videoRecordPlaySurfaceWrap;
    this.videoRecordPlayWrap = videoRecordPlayWrap;
    this.videoRecordSaveImage = videoRecordSaveImage;
    this.videoRecordShareImage = videoRecordShareImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoRecordBrowseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and the caller must add the
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoRecordBrowseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because the inflater would then return the parent,
    // and bind would run on the parent instead of on the layout's own root.
    View root = inflater.inflate(R.layout.osvp_video_record_browse_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoRecordBrowseLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the ID that could not be
    // found.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the constructor and
    // falls through to the exception below.
    missingId: {
      id = R.id.video_record_play_cover;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView videoRecordPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlayCover == null) {
        break missingId;
      }

      id = R.id.video_record_play_email_wrap;
      LinearLayout videoRecordPlayEmailWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlayEmailWrap == null) {
        break missingId;
      }

      id = R.id.video_record_play_progress;
      ProgressBar videoRecordPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlayProgress == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root of any other type fails here
      // with a ClassCastException.
      RelativeLayout videoRecordPlayRoot = (RelativeLayout) rootView;

      id = R.id.video_record_play_start;
      ImageView videoRecordPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlayStart == null) {
        break missingId;
      }

      id = R.id.video_record_play_surface;
      SurfaceView videoRecordPlaySurface = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlaySurface == null) {
        break missingId;
      }

      id = R.id.video_record_play_surface_wrap;
      FrameLayout videoRecordPlaySurfaceWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlaySurfaceWrap == null) {
        break missingId;
      }

      id = R.id.video_record_play_wrap;
      FrameLayout videoRecordPlayWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPlayWrap == null) {
        break missingId;
      }

      id = R.id.video_record_save_image;
      ImageView videoRecordSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordSaveImage == null) {
        break missingId;
      }

      id = R.id.video_record_share_image;
      ImageView videoRecordShareImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordShareImage == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new OsvpVideoRecordBrowseLayoutBinding((RelativeLayout) rootView, videoRecordPlayCover,
          videoRecordPlayEmailWrap, videoRecordPlayProgress, videoRecordPlayRoot,
          videoRecordPlayStart, videoRecordPlaySurface, videoRecordPlaySurfaceWrap,
          videoRecordPlayWrap, videoRecordSaveImage, videoRecordShareImage);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // layout without the share image reports the video_record_share_image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
