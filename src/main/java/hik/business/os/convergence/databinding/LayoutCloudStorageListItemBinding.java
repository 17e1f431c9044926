/*
 * Wraps one device row of the cloud storage list: device icon, device name, active channel count,
 * exception count and a device setting view. inflate builds the row and passes it to bind. bind
 * checks the five ids in order and hands the found views to the private constructor. Any absent id
 * stops bind with an exception naming that id, so callers never receive a partly filled binding.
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
 * View binding of layout layout_cloud_storage_list_item: one device of the cloud storage list.
 */
public final class LayoutCloudStorageListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activeChannelNum;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  /**
   * Kept as a plain View, so the layout may use any view class for device_setting; only View
   * methods are available through this field.
   */
  @NonNull
  public final View deviceSetting;

  @NonNull
  public final TextView exceptionNumTv;

  private LayoutCloudStorageListItemBinding(@NonNull View rootView,
      @NonNull TextView activeChannelNum,
      @NonNull ImageView deviceIcon,
      @NonNull TextView deviceName,
      @NonNull View deviceSetting,
      @NonNull TextView exceptionNumTv) {
    this.rootView = rootView;
    this.activeChannelNum = activeChannelNum;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceSetting = deviceSetting;
    this.exceptionNumTv = exceptionNumTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row takes parent's layout params but is not attached by inflate; attachToParent true
    // attaches it below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_storage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LayoutCloudStorageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout that lacks device_name but has the rest finds active_channel_num and
    // device_icon and breaks at device_name. It never looks up device_setting or exception_num_tv.
    missingId: {
      id = R.id.active_channel_num;
      TextView activeChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (activeChannelNum == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_setting;
      View deviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (deviceSetting == null) {
        break missingId;
      }

      id = R.id.exception_num_tv;
      TextView exceptionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionNumTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, because three of them are
      // TextViews: swapping two would still compile but bind the wrong views to the fields.
      return new LayoutCloudStorageListItemBinding(rootView, activeChannelNum, deviceIcon, deviceName, deviceSetting, exceptionNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
