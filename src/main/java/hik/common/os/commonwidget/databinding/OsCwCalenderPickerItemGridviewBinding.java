/*
 * Wraps the os_cw_calender_picker_item_gridview layout, whose root view is itself the
 * NonScrollGridView. The binding therefore exposes one view under two names, the root and
 * gridview. Inflation follows the same route as the other bindings and ends in bind.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.calenderpicker.view.NonScrollGridView;

public final class OsCwCalenderPickerItemGridviewBinding implements ViewBinding {
  @NonNull
  private final NonScrollGridView rootView;

  @NonNull
  public final NonScrollGridView gridview;

  private OsCwCalenderPickerItemGridviewBinding(@NonNull NonScrollGridView rootView,
      @NonNull NonScrollGridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public NonScrollGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalenderPickerItemGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalenderPickerItemGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.os_cw_calender_picker_item_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalenderPickerItemGridviewBinding bind(@NonNull View rootView) {
    // No child lookup happens here. bind only rejects a null root and then casts it, so a root of
    // any other type fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridview and the root are the same object, taken from one cast of rootView.
    NonScrollGridView gridview = (NonScrollGridView) rootView;

    return new OsCwCalenderPickerItemGridviewBinding((NonScrollGridView) rootView, gridview);
  }
}
