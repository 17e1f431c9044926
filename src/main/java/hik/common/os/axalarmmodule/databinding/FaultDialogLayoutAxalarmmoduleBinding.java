/*
 * Binds the fault dialog layout, whose root is a ScrollView wrapping one TextView, to typed
 * fields. Both inflate overloads pass the inflated root to bind. bind requires the TextView to
 * exist before it builds the binding.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class FaultDialogLayoutAxalarmmoduleBinding implements ViewBinding {
  /**
   * The ScrollView type carries through to getRoot, so callers get a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFault;

  private FaultDialogLayoutAxalarmmoduleBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvFault) {
    this.rootView = rootView;
    this.tvFault = tvFault;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultDialogLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultDialogLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout's own ScrollView; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.fault_dialog_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultDialogLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With a single lookup, reaching the throw means tv_fault was not found beneath rootView.
    missingId: {
      id = R.id.tv_fault;
      TextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException.
      return new FaultDialogLayoutAxalarmmoduleBinding((ScrollView) rootView, tvFault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
