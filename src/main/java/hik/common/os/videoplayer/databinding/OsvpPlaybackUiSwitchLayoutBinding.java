/*
 * Binds the playback UI switch layout, whose ConstraintLayout root is exposed twice: as the
 * private root behind getRoot, and as the public playbackUiSwitchLayout field. bind checks for one
 * required child, the TextView with id playback_ui_switch_tv. It builds the binding only when that
 * child is present.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlaybackUiSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playbackUiSwitchLayout;

  @NonNull
  public final TextView playbackUiSwitchTv;

  private OsvpPlaybackUiSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playbackUiSwitchLayout, @NonNull TextView playbackUiSwitchTv) {
    this.rootView = rootView;
    this.playbackUiSwitchLayout = playbackUiSwitchLayout;
    this.playbackUiSwitchTv = playbackUiSwitchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackUiSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackUiSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root is added below. That step needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_playback_ui_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackUiSwitchLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException at once. The same object then fills both getRoot and
    // playbackUiSwitchLayout.
    ConstraintLayout playbackUiSwitchLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.playback_ui_switch_tv;
      TextView playbackUiSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (playbackUiSwitchTv == null) {
        break missingId;
      }

      return new OsvpPlaybackUiSwitchLayoutBinding((ConstraintLayout) rootView,
          playbackUiSwitchLayout, playbackUiSwitchTv);
    }
    // With only one lookup in the block, id here can only be R.id.playback_ui_switch_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
