/*
 * Binds the ezpm_spinner_item layout, whose root view is a single TextView with no children to
 * resolve. inflate inflates and delegates to bind, which rejects null, casts the view to TextView,
 * and wraps it. getRoot returns that same TextView.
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
 * View binding class for layout/ezpm_spinner_item.xml. The binding properties correspond to
 * resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EzpmSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachment is off, so the TextView comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezpm_spinner_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, from the direct addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmSpinnerItemBinding bind(@NonNull View rootView) {
    // Explicit guard, because the @NonNull annotation does not stop a null reaching this method at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only for a TextView root. Any other view type throws ClassCastException.
    return new EzpmSpinnerItemBinding((TextView) rootView);
  }
}
