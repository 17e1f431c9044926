/*
 * Binds the record play view, a ConstraintLayout root whose one required child is a
 * TimeCounterView found under the id play_window_time_counter. inflate reads
 * R.layout.osvp_record_play_view and always passes the root through bind, so playWindowTimeCounter
 * is never null on a built instance.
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

public final class OsvpRecordPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimeCounterView playWindowTimeCounter;

  private OsvpRecordPlayViewBinding(@NonNull ConstraintLayout rootView,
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
  public static OsvpRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpRecordPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time; it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.osvp_record_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpRecordPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still routes a miss to the shared error path, which
    // names play_window_time_counter in the exception text.
    missingId: {
      id = R.id.play_window_time_counter;
      TimeCounterView playWindowTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (playWindowTimeCounter == null) {
        break missingId;
      }

      return new OsvpRecordPlayViewBinding((ConstraintLayout) rootView, playWindowTimeCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
