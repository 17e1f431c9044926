/*
 * Gives typed access to the single time counter view inside R.layout.osvp_access_record_play_view,
 * whose root is a ConstraintLayout. inflate builds the tree, and bind either finds the counter or
 * throws naming its resource id.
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

public final class OsvpAccessRecordPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimeCounterView playWindowTimeCounter;

  private OsvpAccessRecordPlayViewBinding(@NonNull ConstraintLayout rootView,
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
  public static OsvpAccessRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only so LayoutParams can be built, then attaches afterwards, so bind sees
   * the layout root. A null parent with attachToParent true throws.
   */
  @NonNull
  public static OsvpAccessRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_access_record_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup runs, so the only possible failure message names play_window_time_counter. A
   * root that is not a ConstraintLayout fails at the cast after the lookup succeeds.
   */
  @NonNull
  public static OsvpAccessRecordPlayViewBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is absent.
    int id;
    missingId: {
      id = R.id.play_window_time_counter;
      TimeCounterView playWindowTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (playWindowTimeCounter == null) {
        break missingId;
      }

      return new OsvpAccessRecordPlayViewBinding((ConstraintLayout) rootView, playWindowTimeCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
