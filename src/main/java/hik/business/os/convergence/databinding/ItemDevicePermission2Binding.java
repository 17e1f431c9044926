/*
 * Holds direct references to the five views of a device permission row, so callers skip repeated
 * lookups. A binding comes only from bind, which runs on a root view the caller has already
 * inflated. bind looks up each required child id in a fixed order and passes the views to the
 * private constructor. getRoot then hands back that same root. Once built, every field is final
 * and none is null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_device_permission_2: one device permission row.
 */
public final class ItemDevicePermission2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView apply;

  @NonNull
  public final View arrow;

  @NonNull
  public final LinearLayout axProPermissions;

  @NonNull
  public final TextView permissionStatusTv;

  @NonNull
  public final TextView permissionTv;

  /**
   * Private, so every instance passes through bind's checks and each field refers to a view found
   * under rootView.
   */
  private ItemDevicePermission2Binding(@NonNull View rootView, @NonNull ImageView apply,
      @NonNull View arrow, @NonNull LinearLayout axProPermissions,
      @NonNull TextView permissionStatusTv,
      @NonNull TextView permissionTv) {
    this.rootView = rootView;
    this.apply = apply;
    this.arrow = arrow;
    this.axProPermissions = axProPermissions;
    this.permissionStatusTv = permissionStatusTv;
    this.permissionTv = permissionTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemDevicePermission2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out past the return, and id still holds the id just
    // tried, so the message below names that one view.
    missingId: {
      id = R.id.apply;
      // findChildViewById is generic, so the result is cast to ImageView at this assignment; a
      // view of another class under this id raises ClassCastException, not the missing-id error.
      ImageView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ax_pro_permissions;
      LinearLayout axProPermissions = ViewBindings.findChildViewById(rootView, id);
      if (axProPermissions == null) {
        break missingId;
      }

      id = R.id.permission_status_tv;
      TextView permissionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatusTv == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      return new ItemDevicePermission2Binding(rootView, apply, arrow, axProPermissions,
          permissionStatusTv, permissionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
