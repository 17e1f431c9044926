/*
 * Wraps a layout whose root is itself an AppCompatButton, so the binding holds only that root and
 * performs no child lookups. inflate creates the button, optionally adds it to a parent and passes
 * it to bind.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwBtnGrayTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private OsCwBtnGrayTextBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBtnGrayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBtnGrayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_btn_gray_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBtnGrayTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException.
    return new OsCwBtnGrayTextBinding((AppCompatButton) rootView);
  }
}
