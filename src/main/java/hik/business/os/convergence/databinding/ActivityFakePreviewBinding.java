/*
 * Binds the two views of the preview page, an image and a tool text. It can inflate the layout
 * itself through inflate or look the views up in an existing root through bind. Both inflate
 * overloads end in bind, so a layout missing either id fails the same way on both paths.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_fake_preview: the demo preview page.
 */
public final class ActivityFakePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView videoToolTxt;

  private ActivityFakePreviewBinding(@NonNull View rootView,
      @NonNull ImageView previewImage,
      @NonNull TextView videoToolTxt) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.videoToolTxt = videoToolTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root without adding it yet; the add is done by hand just below.
    View root = inflater.inflate(R.layout.activity_fake_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException. The one-argument inflate passes null and false, so it never gets
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityFakePreviewBinding bind(@NonNull View rootView) {
    // On failure, id is left at the id that was not found, trying preview_image first and then
    // video_tool_txt.
    int id;
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.video_tool_txt;
      TextView videoToolTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoToolTxt == null) {
        break missingId;
      }

      return new ActivityFakePreviewBinding(rootView, previewImage, videoToolTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
