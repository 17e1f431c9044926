/*
 * Wraps the inflated osvp_video_activity layout, whose root FrameLayout is the only view exposed:
 * bind stores that one object both as the root returned by getRoot() and as videoRootLayout. Both
 * inflate overloads end in bind, and bind needs no child lookups.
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

public final class OsvpVideoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoRootLayout;

  private OsvpVideoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoRootLayout) {
    this.rootView = rootView;
    this.videoRootLayout = videoRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. When
    // attachToParent is true, the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.osvp_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoActivityBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout videoRootLayout = (FrameLayout) rootView;

    return new OsvpVideoActivityBinding((FrameLayout) rootView, videoRootLayout);
  }
}
