/*
 * Binds the fullscreen play activity layout, whose whole content is one FrameLayout used as the
 * fragment container. The inflate methods hand the inflated root to bind, and bind performs no
 * child lookups at all.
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

public final class OsvpFullscreenPlayActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private OsvpFullscreenPlayActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFullscreenPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFullscreenPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_fullscreen_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFullscreenPlayActivityBinding bind(@NonNull View rootView) {
    // Null is rejected up front because no lookup would otherwise report a problem; a root that is
    // not a FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so fragmentContainer and getRoot return the same
    // FrameLayout object.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new OsvpFullscreenPlayActivityBinding((FrameLayout) rootView, fragmentContainer);
  }
}
