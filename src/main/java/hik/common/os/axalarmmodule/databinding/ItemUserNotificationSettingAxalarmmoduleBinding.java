/*
 * Binds the item_user_notification_setting_axalarmmodule layout: a LinearLayout root holding a
 * LinearLayout, an IOSSwitch, three TextViews and a plain View. Both inflate overloads end in
 * bind, which looks up the six children in a fixed order. It builds the binding through the
 * private constructor only once all are found, and the first missing one causes a
 * NullPointerException with its resource name.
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
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ItemUserNotificationSettingAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final IOSSwitch switchType;

  @NonNull
  public final TextView tvSwitchStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewDivider;

  private ItemUserNotificationSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull IOSSwitch switchType,
      @NonNull TextView tvSwitchStatus, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.switchType = switchType;
    this.tvSwitchStatus = tvSwitchStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserNotificationSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserNotificationSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the item's own root for bind. The parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_user_notification_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserNotificationSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.switch_type;
      // The assignment requires an IOSSwitch, so a switch_type view of any other class throws
      // ClassCastException here.
      IOSSwitch switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.tv_switch_status;
      TextView tvSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title, tv_type and view_divider are looked up only under this rootView, so other item
      // layouts that use the same ids do not interfere.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Declared as View, so no cast can fail for this lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemUserNotificationSettingAxalarmmoduleBinding((LinearLayout) rootView, layoutItem,
          switchType, tvSwitchStatus, tvTitle, tvType, viewDivider);
    }
    // For instance, with layout_item and switch_type present but tv_switch_status absent, id is
    // R.id.tv_switch_status when the block is left, and the three later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
