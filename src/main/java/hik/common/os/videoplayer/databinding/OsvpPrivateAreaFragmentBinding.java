/*
 * Binds typed references to the views of the osvp_private_area_fragment layout. inflate builds the
 * view tree from that layout and adds it to the parent only when asked. It then hands the root to
 * bind, which looks up each required view by id and builds the binding. The root must be a
 * FrameLayout and is stored twice, as getRoot's value and as videoRoot. A missing view makes bind
 * throw NullPointerException rather than return a partial binding.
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

public final class OsvpPrivateAreaFragmentBinding implements ViewBinding {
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

  private OsvpPrivateAreaFragmentBinding(@NonNull FrameLayout rootView,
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
  public static OsvpPrivateAreaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPrivateAreaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate so its layout params apply to the root, while attaching is
    // left to the branch below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.osvp_private_area_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPrivateAreaFragmentBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its resource name is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing view's
    // id, so the code after the block runs only on failure.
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

      // findChildViewById looks only below the root, so videoRoot is the root itself, cast; a root
      // of another type throws ClassCastException here.
      FrameLayout videoRoot = (FrameLayout) rootView;

      id = R.id.window_group_view;
      ScrollPlayWindowGroup windowGroupView = ViewBindings.findChildViewById(rootView, id);
      if (windowGroupView == null) {
        break missingId;
      }

      return new OsvpPrivateAreaFragmentBinding((FrameLayout) rootView, playCompLayout, playViewRl,
          videoRoot, windowGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
