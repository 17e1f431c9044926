/*
 * Looks up the two TextViews of the item_holiday_management_axalarmmodule layout, whose root is a
 * LinearLayout, and keeps them in final fields. Both inflate overloads end in bind, which fails on
 * the first absent view and otherwise builds the holder.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemHolidayManagementAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvStatus;

  private ItemHolidayManagementAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChannelName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolidayManagementAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolidayManagementAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params without adding it. Adding happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_holiday_management_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidayManagementAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id still in id.
    int id;
    // Lookups run in field order, and the first absent view ends the block. With tv_channel_name
    // present but tv_status missing, id is left as R.id.tv_status and the message names that
    // resource.
    missingId: {
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHolidayManagementAxalarmmoduleBinding((LinearLayout) rootView, tvChannelName,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
