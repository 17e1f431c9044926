/*
 * Binds the osvp_video_wall_fragment layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by id, casts the root
 * to FrameLayout and returns one holder whose fields never change afterwards. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup;

public final class OsvpVideoWallFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtReferenceLayout playCompLayout;

  @NonNull
  public final FrameLayout videoWallPlayViewRl;

  @NonNull
  public final FrameLayout videoWallRoot;

  @NonNull
  public final OSVPVideoWallWindowGroup videoWallWindowGroup;

  private OsvpVideoWallFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExtReferenceLayout playCompLayout, @NonNull FrameLayout videoWallPlayViewRl,
      @NonNull FrameLayout videoWallRoot, @NonNull OSVPVideoWallWindowGroup videoWallWindowGroup) {
    this.rootView = rootView;
    this.playCompLayout = playCompLayout;
    this.videoWallPlayViewRl = videoWallPlayViewRl;
    this.videoWallRoot = videoWallRoot;
    this.videoWallWindowGroup = videoWallWindowGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoWallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the layout root that bind needs; attaching is done by addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_video_wall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoWallFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block reports the first view
    // not found; e.g. if play_comp_layout is found but video_wall_play_view_rl is not, the message
    // names video_wall_play_view_rl.
    missingId: {
      id = R.id.play_comp_layout;
      ExtReferenceLayout playCompLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCompLayout == null) {
        break missingId;
      }

      id = R.id.video_wall_play_view_rl;
      FrameLayout videoWallPlayViewRl = ViewBindings.findChildViewById(rootView, id);
      if (videoWallPlayViewRl == null) {
        break missingId;
      }

      // videoWallRoot is the root view itself rather than a child lookup, so it and getRoot()
      // return the same object; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout videoWallRoot = (FrameLayout) rootView;

      id = R.id.video_wall_window_group;
      OSVPVideoWallWindowGroup videoWallWindowGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoWallWindowGroup == null) {
        break missingId;
      }

      return new OsvpVideoWallFragmentBinding((FrameLayout) rootView, playCompLayout,
          videoWallPlayViewRl, videoWallRoot, videoWallWindowGroup);
    }
    // Reached only through a break; getResourceName gives the full name in the form
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
