/*
 * Binds the osvp_video_synopsis_view layout: a FrameLayout root holding one required PlayView from
 * the player SDK. inflate builds the tree and passes it to bind. bind finds the PlayView by id, or
 * throws a NullPointerException naming the missing resource, so a returned binding always carries
 * both views.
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

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.R;

public final class OsvpVideoSynopsisViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayView playView;

  private OsvpVideoSynopsisViewBinding(@NonNull FrameLayout rootView, @NonNull PlayView playView) {
    this.rootView = rootView;
    this.playView = playView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoSynopsisViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoSynopsisViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.osvp_video_synopsis_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoSynopsisViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the throw below, with id still holding the
    // play_view id for the message.
    missingId: {
      id = R.id.play_view;
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new OsvpVideoSynopsisViewBinding((FrameLayout) rootView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
