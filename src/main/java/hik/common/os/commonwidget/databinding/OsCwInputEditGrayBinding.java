/*
 * Wraps a layout whose root is itself a single AppCompatEditText, so the binding exposes no child
 * fields and getRoot is the only handle to the edit text.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwInputEditGrayBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private OsCwInputEditGrayBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwInputEditGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwInputEditGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params from the parent while returning the
    // edit text itself.
    View root = inflater.inflate(R.layout.os_cw_input_edit_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwInputEditGrayBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of child lookups, since an edit text root has no
    // children to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatEditText.
    return new OsCwInputEditGrayBinding((AppCompatEditText) rootView);
  }
}
