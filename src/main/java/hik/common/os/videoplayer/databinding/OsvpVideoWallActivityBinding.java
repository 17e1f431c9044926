/*
 * Wraps the osvp_video_wall_activity layout, whose root FrameLayout is also the only exposed view:
 * bind stores the same object as rootView and as videoWallRootLayout. Both inflate overloads end
 * in bind, which needs no child lookups.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.videoplayer.R;

public final class OsvpVideoWallActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoWallRootLayout;

  private OsvpVideoWallActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoWallRootLayout) {
    this.rootView = rootView;
    this.videoWallRootLayout = videoWallRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoWallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoWallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params without attaching. When attachToParent
    // is true, the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.osvp_video_wall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoWallActivityBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check the binding would be built with both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout videoWallRootLayout = (FrameLayout) rootView;

    return new OsvpVideoWallActivityBinding((FrameLayout) rootView, videoWallRootLayout);
  }
}
