/*
 * Wraps the wizard main layout, whose root FrameLayout is itself the wizard container, so both
 * fields refer to the same view. Both inflate overloads end in bind, which looks up no children
 * and only casts the root.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class LayoutWizardMainFragmentAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout wizardContainer;

  private LayoutWizardMainFragmentAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout wizardContainer) {
    this.rootView = rootView;
    this.wizardContainer = wizardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWizardMainFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWizardMainFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true the root is added below instead, with
    // layout params taken from parent.
    View root = inflater.inflate(R.layout.layout_wizard_main_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWizardMainFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Checks for null even though the parameter is @NonNull, so a null from a caller fails at once
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, not a child; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout wizardContainer = (FrameLayout) rootView;

    return new LayoutWizardMainFragmentAxalarmmoduleBinding((FrameLayout) rootView,
        wizardContainer);
  }
}
