/*
 * Binds one row of the cloud storage device choice to typed fields and can inflate that row
 * itself. inflate builds the row view, optionally adds it to a parent, and passes the row root to
 * bind. bind looks up nine ids in order and fails on the first missing one. Nothing here ties the
 * visibility of the row's text views together, so the caller decides which of them show for a
 * given device.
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
 * View binding of layout select_cloud_storage_device_item: one device of the cloud storage device choice.
 */
public final class SelectCloudStorageDeviceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so card-specific methods need a cast.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final TextView channelAllEnabledTv;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceOfflineTv;

  @NonNull
  public final TextView enableChannelTv;

  @NonNull
  public final TextView maxChannelTv;

  @NonNull
  public final TextView noPermissionTv;

  @NonNull
  public final ImageView selectIv;

  /**
   * Six parameters share the TextView type, so reordering them without matching the call in bind
   * would still compile but wire fields to the wrong views.
   */
  private SelectCloudStorageDeviceItemBinding(@NonNull View rootView,
      @NonNull View cardView,
      @NonNull TextView channelAllEnabledTv,
      @NonNull ImageView deviceIcon,
      @NonNull TextView deviceNameTv,
      @NonNull TextView deviceOfflineTv,
      @NonNull TextView enableChannelTv,
      @NonNull TextView maxChannelTv,
      @NonNull TextView noPermissionTv,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.channelAllEnabledTv = channelAllEnabledTv;
    this.deviceIcon = deviceIcon;
    this.deviceNameTv = deviceNameTv;
    this.deviceOfflineTv = deviceOfflineTv;
    this.enableChannelTv = enableChannelTv;
    this.maxChannelTv = maxChannelTv;
    this.noPermissionTv = noPermissionTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCloudStorageDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment, giving a detached row without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCloudStorageDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root itself rather than the parent,
    // while the parent still supplies layout parameters such as the row's width and height.
    View root = inflater.inflate(R.layout.select_cloud_storage_device_item, parent, false);
    if (attachToParent) {
      // Runs only on request, and a null parent here would throw, so a true attachToParent needs a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static SelectCloudStorageDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.channel_all_enabled_tv;
      TextView channelAllEnabledTv = ViewBindings.findChildViewById(rootView, id);
      if (channelAllEnabledTv == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_offline_tv;
      TextView deviceOfflineTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTv == null) {
        break missingId;
      }

      id = R.id.enable_channel_tv;
      TextView enableChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (enableChannelTv == null) {
        break missingId;
      }

      id = R.id.max_channel_tv;
      TextView maxChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (maxChannelTv == null) {
        break missingId;
      }

      id = R.id.no_permission_tv;
      TextView noPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new SelectCloudStorageDeviceItemBinding(rootView, cardView, channelAllEnabledTv, deviceIcon, deviceNameTv, deviceOfflineTv, enableChannelTv, maxChannelTv, noPermissionTv, selectIv);
    }
    // For a row lacking both device_offline_tv and no_permission_tv, only device_offline_tv is
    // named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
