/*
 * Binds typed references to the views of the osvp_ptz_cruise_fragment layout. inflate builds the
 * tree and attaches it only on request before passing the root to bind. bind finds each required
 * view by id and returns a binding only when all are present; otherwise it throws
 * NullPointerException with the missing id's name. The root must be a FrameLayout and serves both
 * as getRoot and as videoRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup;

public final class OsvpPtzCruiseFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtReferenceLayout playCompLayout;

  @NonNull
  public final RelativeLayout playViewRl;

  @NonNull
  public final FrameLayout videoRoot;

  @NonNull
  public final ScrollPlayWindowGroup windowGroupView;

  private OsvpPtzCruiseFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExtReferenceLayout playCompLayout, @NonNull RelativeLayout playViewRl,
      @NonNull FrameLayout videoRoot, @NonNull ScrollPlayWindowGroup windowGroupView) {
    this.rootView = rootView;
    this.playCompLayout = playCompLayout;
    this.playViewRl = playViewRl;
    this.videoRoot = videoRoot;
    this.windowGroupView = windowGroupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzCruiseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzCruiseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.osvp_ptz_cruise_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPtzCruiseFragmentBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its resource name is reported.
    int id;
    // A failed lookup breaks out with id naming that view; only complete success reaches the
    // return.
    missingId: {
      id = R.id.play_comp_layout;
      ExtReferenceLayout playCompLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCompLayout == null) {
        break missingId;
      }

      id = R.id.play_view_rl;
      RelativeLayout playViewRl = ViewBindings.findChildViewById(rootView, id);
      if (playViewRl == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so videoRoot is the root cast directly; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout videoRoot = (FrameLayout) rootView;

      id = R.id.window_group_view;
      ScrollPlayWindowGroup windowGroupView = ViewBindings.findChildViewById(rootView, id);
      if (windowGroupView == null) {
        break missingId;
      }

      return new OsvpPtzCruiseFragmentBinding((FrameLayout) rootView, playCompLayout, playViewRl,
          videoRoot, windowGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
