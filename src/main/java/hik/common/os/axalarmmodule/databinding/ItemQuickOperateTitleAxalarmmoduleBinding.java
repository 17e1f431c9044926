/*
 * Gives typed access to the layout item_quick_operate_title_axalarmmodule, whose root is a single
 * TextView holding a section title. Because the root has no children to find, bind casts it and
 * stores it as both rootView and tvQuickOperateTitle.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class ItemQuickOperateTitleAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQuickOperateTitle;

  private ItemQuickOperateTitleAxalarmmoduleBinding(@NonNull TextView rootView,
      @NonNull TextView tvQuickOperateTitle) {
    this.rootView = rootView;
    this.tvQuickOperateTitle = tvQuickOperateTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickOperateTitleAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickOperateTitleAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view goes through bind, which only casts it. A layout whose root is not a
    // TextView fails there with ClassCastException.
    View root = inflater.inflate(R.layout.item_quick_operate_title_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickOperateTitleAxalarmmoduleBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup exists here that would fail first on a null
    // view. The exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title text view is the root itself, so both fields reference one object.
    TextView tvQuickOperateTitle = (TextView) rootView;

    return new ItemQuickOperateTitleAxalarmmoduleBinding((TextView) rootView,
        tvQuickOperateTitle);
  }
}
