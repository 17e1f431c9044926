/*
 * Binds controller_panic_alarm_layout, a RelativeLayout root holding two TextViews with the ids
 * tv_panic and tv_panic_silent. inflate creates the tree, attaches it to parent only on request,
 * and passes the root to bind. bind looks up the two text views in that order and builds the
 * holder only if both exist. Otherwise it throws, naming the first id that was not found.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class ControllerPanicAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPanic;

  @NonNull
  public final TextView tvPanicSilent;

  private ControllerPanicAlarmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPanic, @NonNull TextView tvPanicSilent) {
    this.rootView = rootView;
    this.tvPanic = tvPanic;
    this.tvPanicSilent = tvPanicSilent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerPanicAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerPanicAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_panic_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerPanicAlarmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so break leaves id pointing at the view that
    // failed. For example, if tv_panic is found but tv_panic_silent is not, the message names
    // tv_panic_silent.
    missingId: {
      id = R.id.tv_panic;
      TextView tvPanic = ViewBindings.findChildViewById(rootView, id);
      if (tvPanic == null) {
        break missingId;
      }

      id = R.id.tv_panic_silent;
      TextView tvPanicSilent = ViewBindings.findChildViewById(rootView, id);
      if (tvPanicSilent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a missing text view
      // is reported before a wrong root type.
      return new ControllerPanicAlarmLayoutBinding((RelativeLayout) rootView, tvPanic,
          tvPanicSilent);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
