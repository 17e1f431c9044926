/*
 * Wraps the image-detail layout, whose root is a FrameLayout, and exposes four child views: two
 * ImageViews, a ZoomGestureImageView and a LinearLayout. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up each child by id and builds the binding only when
 * all four are present. The first absent id aborts binding with a NullPointerException that
 * carries that id's resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.ZoomGestureImageView;

public final class ActivityImageDetailAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so binding a view with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackCommonImgPreview;

  @NonNull
  public final ZoomGestureImageView ivCommonImagePreview;

  @NonNull
  public final ImageView ivCommonImagePreviewDownload;

  @NonNull
  public final LinearLayout ivCommonImagePreviewProgress;

  /**
   * Reached only from bind, with every argument already checked non-null.
   */
  private ActivityImageDetailAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackCommonImgPreview,
      @NonNull ZoomGestureImageView ivCommonImagePreview,
      @NonNull ImageView ivCommonImagePreviewDownload,
      @NonNull LinearLayout ivCommonImagePreviewProgress) {
    this.rootView = rootView;
    this.ivBackCommonImgPreview = ivBackCommonImgPreview;
    this.ivCommonImagePreview = ivCommonImagePreview;
    this.ivCommonImagePreviewDownload = ivCommonImagePreviewDownload;
    this.ivCommonImagePreviewProgress = ivCommonImagePreviewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is a separate addView
    // step, so the root handed to bind is always the freshly inflated view.
    View root = inflater.inflate(R.layout.activity_image_detail_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. The first null jumps past the return, with id still set to
    // that lookup's id, so the exception reports the earliest missing view.
    missingId: {
      id = R.id.iv_back_common_img_preview;
      ImageView ivBackCommonImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCommonImgPreview == null) {
        break missingId;
      }

      id = R.id.iv_common_image_preview;
      // The assignment is typed as ZoomGestureImageView, so the view under this id must be that
      // class or the lookup's result fails the cast.
      ZoomGestureImageView ivCommonImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonImagePreview == null) {
        break missingId;
      }

      id = R.id.iv_common_image_preview_download;
      ImageView ivCommonImagePreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonImagePreviewDownload == null) {
        break missingId;
      }

      id = R.id.iv_common_image_preview_progress;
      LinearLayout ivCommonImagePreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonImagePreviewProgress == null) {
        break missingId;
      }

      return new ActivityImageDetailAxalarmmoduleBinding((FrameLayout) rootView,
          ivBackCommonImgPreview, ivCommonImagePreview, ivCommonImagePreviewDownload,
          ivCommonImagePreviewProgress);
    }
    // The message is built from the id left by the failed lookup, converted to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
