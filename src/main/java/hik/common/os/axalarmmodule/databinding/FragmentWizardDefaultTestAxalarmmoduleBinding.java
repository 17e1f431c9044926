/*
 * Binds a layout whose root is a ScrollView and exposes no child views, so binding only checks the
 * root for null and casts it.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class FragmentWizardDefaultTestAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentWizardDefaultTestAxalarmmoduleBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardDefaultTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardDefaultTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_default_test_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardDefaultTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this is the only validation. A null root fails here with the
    // message "rootView" rather than later in the code.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ScrollView throws ClassCastException here.
    return new FragmentWizardDefaultTestAxalarmmoduleBinding((ScrollView) rootView);
  }
}
