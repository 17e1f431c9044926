/*
 * Holds typed references to the views of the access play fragment layout, whose root is an
 * OSVPAccessRootLayout. The inflate overloads build R.layout.osvp_access_play_fragment and pass
 * its root to bind. bind looks up eleven required descendants by id in a fixed order and reuses
 * the root itself as videoRoot. It returns a complete binding or throws naming the first id it
 * could not find, so no field is left unset.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.access.OSVPAccessRootLayout;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.videowall.OSVPVideoWallWindowGroup;

/**
 * Built only through bind because the constructor is private; every field is final.
 */
public final class OsvpAccessPlayFragmentBinding implements ViewBinding {
  /**
   * Same object as videoRoot; getRoot returns it typed as OSVPAccessRootLayout.
   */
  @NonNull
  private final OSVPAccessRootLayout rootView;

  @NonNull
  public final FrameLayout accessNoPreviewContainer;

  @NonNull
  public final LinearLayout accessNoPreviewContent;

  @NonNull
  public final TextView accessNoPreviewDoorState;

  @NonNull
  public final TextView accessNoPreviewEnterState;

  @NonNull
  public final TextView accessNoPreviewExitState;

  @NonNull
  public final ImageView accessNoPreviewImage;

  @NonNull
  public final LinearLayout accessNoPreviewPersonStateContainer;

  @NonNull
  public final FrameLayout accessPlayViewRl;

  @NonNull
  public final FrameLayout accessRecordPanelContainer;

  /**
   * Typed as ExtReferenceLayout, so a view of another class under play_comp_layout makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ExtReferenceLayout playCompLayout;

  /** The layout's root view itself. */
  @NonNull
  public final OSVPAccessRootLayout videoRoot;

  @NonNull
  public final OSVPVideoWallWindowGroup videoWallWindowGroup;

  /**
   * Receives rootView twice, once as the root and once as videoRoot, so both fields point at the
   * same view.
   */
  private OsvpAccessPlayFragmentBinding(@NonNull OSVPAccessRootLayout rootView,
      @NonNull FrameLayout accessNoPreviewContainer, @NonNull LinearLayout accessNoPreviewContent,
      @NonNull TextView accessNoPreviewDoorState, @NonNull TextView accessNoPreviewEnterState,
      @NonNull TextView accessNoPreviewExitState, @NonNull ImageView accessNoPreviewImage,
      @NonNull LinearLayout accessNoPreviewPersonStateContainer,
      @NonNull FrameLayout accessPlayViewRl, @NonNull FrameLayout accessRecordPanelContainer,
      @NonNull ExtReferenceLayout playCompLayout, @NonNull OSVPAccessRootLayout videoRoot,
      @NonNull OSVPVideoWallWindowGroup videoWallWindowGroup) {
    this.rootView = rootView;
    this.accessNoPreviewContainer = accessNoPreviewContainer;
    this.accessNoPreviewContent = accessNoPreviewContent;
    this.accessNoPreviewDoorState = accessNoPreviewDoorState;
    this.accessNoPreviewEnterState = accessNoPreviewEnterState;
    this.accessNoPreviewExitState = accessNoPreviewExitState;
    this.accessNoPreviewImage = accessNoPreviewImage;
    this.accessNoPreviewPersonStateContainer = accessNoPreviewPersonStateContainer;
    this.accessPlayViewRl = accessPlayViewRl;
    this.accessRecordPanelContainer = accessRecordPanelContainer;
    this.playCompLayout = playCompLayout;
    this.videoRoot = videoRoot;
    this.videoWallWindowGroup = videoWallWindowGroup;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the custom root class without a cast.
   */
  @Override
  @NonNull
  public OSVPAccessRootLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout attributes are not converted into LayoutParams.
   */
  @NonNull
  public static OsvpAccessPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view itself, so bind receives the fragment root and
   * not the parent. attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static OsvpAccessPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_access_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an OSVPAccessRootLayout, because it is cast before the last lookup and again
   * at construction.
   */
  @NonNull
  public static OsvpAccessPlayFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is absent.
    int id;
    // id is assigned before each search, so after a break it names the missing view. With both the
    // door state and exit state views absent, access_no_preview_door_state is reported because it
    // is checked first.
    missingId: {
      id = R.id.access_no_preview_container;
      FrameLayout accessNoPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewContainer == null) {
        break missingId;
      }

      id = R.id.access_no_preview_content;
      LinearLayout accessNoPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewContent == null) {
        break missingId;
      }

      id = R.id.access_no_preview_door_state;
      TextView accessNoPreviewDoorState = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewDoorState == null) {
        break missingId;
      }

      id = R.id.access_no_preview_enter_state;
      TextView accessNoPreviewEnterState = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewEnterState == null) {
        break missingId;
      }

      id = R.id.access_no_preview_exit_state;
      TextView accessNoPreviewExitState = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewExitState == null) {
        break missingId;
      }

      id = R.id.access_no_preview_image;
      ImageView accessNoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewImage == null) {
        break missingId;
      }

      id = R.id.access_no_preview_person_state_container;
      LinearLayout accessNoPreviewPersonStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessNoPreviewPersonStateContainer == null) {
        break missingId;
      }

      id = R.id.access_play_view_rl;
      FrameLayout accessPlayViewRl = ViewBindings.findChildViewById(rootView, id);
      if (accessPlayViewRl == null) {
        break missingId;
      }

      id = R.id.access_record_panel_container;
      FrameLayout accessRecordPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessRecordPanelContainer == null) {
        break missingId;
      }

      id = R.id.play_comp_layout;
      ExtReferenceLayout playCompLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCompLayout == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup. A root of another type throws
      // ClassCastException here, before video_wall_window_group is checked.
      OSVPAccessRootLayout videoRoot = (OSVPAccessRootLayout) rootView;

      id = R.id.video_wall_window_group;
      OSVPVideoWallWindowGroup videoWallWindowGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoWallWindowGroup == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. This second cast of rootView repeats the
      // one above and cannot fail at this point.
      return new OsvpAccessPlayFragmentBinding((OSVPAccessRootLayout) rootView,
          accessNoPreviewContainer, accessNoPreviewContent, accessNoPreviewDoorState,
          accessNoPreviewEnterState, accessNoPreviewExitState, accessNoPreviewImage,
          accessNoPreviewPersonStateContainer, accessPlayViewRl, accessRecordPanelContainer,
          playCompLayout, videoRoot, videoWallWindowGroup);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of a null return, so the layout and these lookups must
    // stay in step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
