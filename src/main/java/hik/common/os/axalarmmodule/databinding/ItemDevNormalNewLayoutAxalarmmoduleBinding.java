/*
 * Wraps an inflated item layout whose LinearLayout root is exposed both through getRoot and as
 * llDevNormal, alongside a divider view and an ExtDeviceInfoView. Both inflate overloads build the
 * tree and pass it to bind, which finds the two children by id in order and casts the root. If
 * either child is absent, bind throws an exception naming the first missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevNormalNewLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  /**
   * Refers to the root LinearLayout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llDevNormal;

  private ItemDevNormalNewLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull ExtDeviceInfoView extDeviceInfoView,
      @NonNull LinearLayout llDevNormal) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.extDeviceInfoView = extDeviceInfoView;
    this.llDevNormal = llDevNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevNormalNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevNormalNewLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When requested, it is attached through
    // parent.addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_dev_normal_new_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevNormalNewLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dividerView is typed as a plain View, so a view of any class with this id is accepted.
      id = R.id.divider_view;
      // findChildViewById looks only below rootView; if nothing matches, control breaks out with
      // id still holding divider_view.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ext_device_info_view;
      ExtDeviceInfoView extDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoView == null) {
        break missingId;
      }

      // Taken from the root rather than searched, because findChildViewById does not match the
      // root view. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llDevNormal = (LinearLayout) rootView;

      // Passes the root twice, once as the binding root and once as llDevNormal.
      return new ItemDevNormalNewLayoutAxalarmmoduleBinding((LinearLayout) rootView, dividerView,
          extDeviceInfoView, llDevNormal);
    }
    // After a break, id holds the id of whichever lookup first returned null, divider_view or
    // ext_device_info_view, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
