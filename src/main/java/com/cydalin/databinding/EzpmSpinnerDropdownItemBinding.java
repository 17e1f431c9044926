/*
 * Binds the ezpm_spinner_dropdown_item layout, whose root is itself a TextView, so there are no
 * child lookups. bind only checks for null and casts, and getRoot returns that same TextView.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydalin.R;

/**
 * View binding class for layout/ezpm_spinner_dropdown_item.xml. The binding properties correspond
 * to resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EzpmSpinnerDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached TextView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezpm_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView, for example a root from a different
    // layout.
    return new EzpmSpinnerDropdownItemBinding((TextView) rootView);
  }
}
