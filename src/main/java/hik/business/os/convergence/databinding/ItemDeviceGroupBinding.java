/*
 * Binds item_device_group to a view under delete and two TextViews under device_name and
 * site_name. The inflate overloads inflate the layout and call bind, which resolves the ids in the
 * order delete, device_name, site_name and throws at the first one missing. Otherwise every field
 * is set and non-null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_device_group: one device row of an arming group.
 */
public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, so the layout may place any view class under delete.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView siteName;

  /**
   * deviceName and siteName share a type, so a caller of this constructor must keep their order;
   * bind is its only caller.
   */
  private ItemDeviceGroupBinding(@NonNull View rootView,
      @NonNull View delete,
      @NonNull TextView deviceName,
      @NonNull TextView siteName) {
    this.rootView = rootView;
    this.delete = delete;
    this.deviceName = deviceName;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the item's root; a non-null parent still gives the
    // root LayoutParams from that parent.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      return new ItemDeviceGroupBinding(rootView, delete, deviceName, siteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
