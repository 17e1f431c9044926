/*
 * Binds the osvp_walkie_status_layout, a ConstraintLayout root with one required TimeCounterView
 * exposed as walkiePlayWindowTimeCounter. inflate builds the tree and hands the root to bind,
 * which finds that child and returns the holder, or throws if it is absent.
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

public final class OsvpWalkieStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimeCounterView walkiePlayWindowTimeCounter;

  private OsvpWalkieStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimeCounterView walkiePlayWindowTimeCounter) {
    this.rootView = rootView;
    this.walkiePlayWindowTimeCounter = walkiePlayWindowTimeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpWalkieStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpWalkieStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_walkie_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpWalkieStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a layout without walkie_play_window_time_counter below its root always
      // ends in the throw naming that id.
      id = R.id.walkie_play_window_time_counter;
      TimeCounterView walkiePlayWindowTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (walkiePlayWindowTimeCounter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new OsvpWalkieStatusLayoutBinding((ConstraintLayout) rootView,
          walkiePlayWindowTimeCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
