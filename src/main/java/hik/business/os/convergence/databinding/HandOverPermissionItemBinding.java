/*
 * Binds one permission row so that list code reaches its name, time, selection icon, tip icon and
 * service tip text through fields. The inflate overloads build the row from its layout and pass
 * the new root to bind. bind resolves five ids in order and throws on the first one that is
 * absent. A row obtained through inflate is therefore either fully bound or not returned at all.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout hand_over_permission_item: one permission row of the handover permission list.
 */
public final class HandOverPermissionItemBinding implements ViewBinding {
  /**
   * The row's root view, as given to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView arcServiceTip;

  @NonNull
  public final TextView permissionName;

  @NonNull
  public final ImageView permissionSelect;

  @NonNull
  public final TextView permissionTime;

  @NonNull
  public final ImageView tipInfo;

  /**
   * Private, so instances exist only through bind and all five view fields are set and non-null.
   */
  private HandOverPermissionItemBinding(@NonNull View rootView,
      @NonNull TextView arcServiceTip,
      @NonNull TextView permissionName,
      @NonNull ImageView permissionSelect,
      @NonNull TextView permissionTime,
      @NonNull ImageView tipInfo) {
    this.rootView = rootView;
    this.arcServiceTip = arcServiceTip;
    this.permissionName = permissionName;
    this.permissionSelect = permissionSelect;
    this.permissionTime = permissionTime;
    this.tipInfo = tipInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the row's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static HandOverPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandOverPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with false it returns the new row itself rather
    // than the parent, and bind needs the row as its root. The parent, when given, still supplies
    // layout params for the row.
    View root = inflater.inflate(R.layout.hand_over_permission_item, parent, false);
    // attachToParent true requires a non-null parent, which is dereferenced here; the row is added
    // as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static HandOverPermissionItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order arc_service_tip, permission_name, permission_select,
    // permission_time, tip_info. Because id always holds the one being searched, a break leaves it
    // naming the first absent id in that order.
    int id;
    missingId: {
      id = R.id.arc_service_tip;
      TextView arcServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (arcServiceTip == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.permission_select;
      ImageView permissionSelect = ViewBindings.findChildViewById(rootView, id);
      if (permissionSelect == null) {
        break missingId;
      }

      id = R.id.permission_time;
      TextView permissionTime = ViewBindings.findChildViewById(rootView, id);
      if (permissionTime == null) {
        break missingId;
      }

      id = R.id.tip_info;
      ImageView tipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipInfo == null) {
        break missingId;
      }

      return new HandOverPermissionItemBinding(rootView, arcServiceTip, permissionName, permissionSelect, permissionTime, tipInfo);
    }
    // The id left from the failed lookup is turned into its resource name, and concat builds the
    // exception message around it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
