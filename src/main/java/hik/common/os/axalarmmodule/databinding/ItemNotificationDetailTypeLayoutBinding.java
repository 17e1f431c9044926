/*
 * Binds the item_notification_detail_type_layout views, under a LinearLayout root, to typed
 * fields. The fields are an inner layout, an IOSSwitch, two text views and a divider. inflate
 * builds the tree and passes it to bind. bind resolves each child by id in field order and either
 * returns the holder or throws NullPointerException naming the first missing view.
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

public final class ItemNotificationDetailTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among descendants, so this is a separate layout inside the root, not rootView
   * itself.
   */
  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Typed as the commonwidget IOSSwitch. A view of another class with id switch_type throws
   * ClassCastException during bind.
   */
  @NonNull
  public final IOSSwitch switchType;

  @NonNull
  public final TextView tvSwitchStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewDivider;

  private ItemNotificationDetailTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull IOSSwitch switchType,
      @NonNull TextView tvSwitchStatus, @NonNull TextView tvType, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.switchType = switchType;
    this.tvSwitchStatus = tvSwitchStatus;
    this.tvType = tvType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDetailTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDetailTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The separate addView below needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_detail_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDetailTypeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id still in id.
    int id;
    // Order: layout_item, switch_type, tv_switch_status, tv_type, view_divider. Missing only
    // tv_type, the block exits with id equal to R.id.tv_type, and view_divider is never searched
    // for.
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.switch_type;
      IOSSwitch switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.tv_switch_status;
      TextView tvSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Plain View, so any class under view_divider is accepted.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNotificationDetailTypeLayoutBinding((LinearLayout) rootView, layoutItem,
          switchType, tvSwitchStatus, tvType, viewDivider);
    }
    // getResourceName maps the numeric id to its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
