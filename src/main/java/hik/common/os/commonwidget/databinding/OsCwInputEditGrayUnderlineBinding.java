/*
 * Wraps a layout consisting of one AppCompatEditText with no children, so the root is the whole
 * binding and bind only checks it and casts it.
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

public final class OsCwInputEditGrayUnderlineBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private OsCwInputEditGrayUnderlineBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwInputEditGrayUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwInputEditGrayUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the edit text rather than parent because attach is false here; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.os_cw_input_edit_gray_underline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwInputEditGrayUnderlineBinding bind(@NonNull View rootView) {
    // A null root fails fast with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatEditText throws ClassCastException here.
    return new OsCwInputEditGrayUnderlineBinding((AppCompatEditText) rootView);
  }
}
