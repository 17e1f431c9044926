/*
 * Binds a layout whose RelativeLayout root has no ID-bound children, so the binding holds only the
 * root. bind does no lookups: it rejects a null view and casts the rest to RelativeLayout.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class FragmentAddSubsystemDialogAxecoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentAddSubsystemDialogAxecoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSubsystemDialogAxecoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSubsystemDialogAxecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_subsystem_dialog_axeco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSubsystemDialogAxecoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this check is what rejects a null view up front, throwing
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RelativeLayout root; any other type throws ClassCastException.
    return new FragmentAddSubsystemDialogAxecoBinding((RelativeLayout) rootView);
  }
}
