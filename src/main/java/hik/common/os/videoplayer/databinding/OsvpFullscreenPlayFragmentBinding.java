/*
 * Binds the fullscreen play fragment layout: a ConstraintLayout root holding a
 * ScrollPlayWindowGroup, an ExtReferenceLayout container and the exit, quality and walkie
 * controls. The inflate methods inflate the layout and pass its root to bind, which can also wrap
 * an existing tree. Bind resolves each required child in order and throws at the first one
 * missing, so a returned binding holds no null view.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup;

public final class OsvpFullscreenPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtReferenceLayout compFragmentContainer;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView exitFullscreenIv;

  @NonNull
  public final FrameLayout qualityButton;

  @NonNull
  public final FrameLayout walkieButton;

  @NonNull
  public final ScrollPlayWindowGroup windowGroupView;

  private OsvpFullscreenPlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtReferenceLayout compFragmentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView exitFullscreenIv,
      @NonNull FrameLayout qualityButton, @NonNull FrameLayout walkieButton,
      @NonNull ScrollPlayWindowGroup windowGroupView) {
    this.rootView = rootView;
    this.compFragmentContainer = compFragmentContainer;
    this.contentLayout = contentLayout;
    this.exitFullscreenIv = exitFullscreenIv;
    this.qualityButton = qualityButton;
    this.walkieButton = walkieButton;
    this.windowGroupView = windowGroupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFullscreenPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFullscreenPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches when asked, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.osvp_fullscreen_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFullscreenPlayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.comp_fragment_container;
      ExtReferenceLayout compFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (compFragmentContainer == null) {
        break missingId;
      }

      // This cast runs after the first lookup, so a missing comp_fragment_container is reported
      // before a wrong root type; a root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.exit_fullscreen_iv;
      ImageView exitFullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreenIv == null) {
        break missingId;
      }

      id = R.id.quality_button;
      FrameLayout qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.walkie_button;
      FrameLayout walkieButton = ViewBindings.findChildViewById(rootView, id);
      if (walkieButton == null) {
        break missingId;
      }

      id = R.id.window_group_view;
      ScrollPlayWindowGroup windowGroupView = ViewBindings.findChildViewById(rootView, id);
      if (windowGroupView == null) {
        break missingId;
      }

      return new OsvpFullscreenPlayFragmentBinding((ConstraintLayout) rootView,
          compFragmentContainer, contentLayout, exitFullscreenIv, qualityButton, walkieButton,
          windowGroupView);
    }
    // For example, if walkie_button is absent, the three earlier lookups succeed, id still holds
    // R.id.walkie_button, and the message ends with its package:id/walkie_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
