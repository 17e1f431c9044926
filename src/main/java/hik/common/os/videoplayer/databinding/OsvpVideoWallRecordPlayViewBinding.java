/*
 * Binds the osvp_video_wall_record_play_view layout, whose root must be a ConstraintLayout, and
 * exposes its one required child, a TimeCounterView, as playWindowTimeCounter. inflate creates the
 * tree from the layout and delegates to bind, which does the lookup and builds the holder.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.TimeCounterView;

public final class OsvpVideoWallRecordPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimeCounterView playWindowTimeCounter;

  private OsvpVideoWallRecordPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimeCounterView playWindowTimeCounter) {
    this.rootView = rootView;
    this.playWindowTimeCounter = playWindowTimeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoWallRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoWallRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.osvp_video_wall_record_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoWallRecordPlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, reaching the throw below always reports play_window_time_counter.
      id = R.id.play_window_time_counter;
      TimeCounterView playWindowTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (playWindowTimeCounter == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // instead of building the holder.
      return new OsvpVideoWallRecordPlayViewBinding((ConstraintLayout) rootView,
          playWindowTimeCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
