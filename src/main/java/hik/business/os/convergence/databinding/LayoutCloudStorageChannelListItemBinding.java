/*
 * Wraps one channel row of the cloud storage channel list and exposes its fourteen views. These
 * are the service type container, four images, an error container and eight text views, several
 * paired by name, such as tvValidityKey with tvValidity. inflate builds the row and passes its
 * root to bind. bind checks every id in order and only then calls the private constructor, so a
 * built binding never has a null field. Any absent id stops the lookup and throws, naming that id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout layout_cloud_storage_channel_list_item: one channel of the cloud storage channel list.
 */
public final class LayoutCloudStorageChannelListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ConstraintLayout, so the layout must declare cl_service_type as that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout clServiceType;

  @NonNull
  public final ImageView ivActivate;

  @NonNull
  public final ImageView ivDownArrows;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceKey;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvServiceTypeKey;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityKey;

  private LayoutCloudStorageChannelListItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clServiceType,
      @NonNull ImageView ivActivate,
      @NonNull ImageView ivDownArrows,
      @NonNull ImageView ivError,
      @NonNull ImageView ivPackage,
      @NonNull LinearLayout llError,
      @NonNull TextView tvCameraName,
      @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceKey,
      @NonNull TextView tvServiceType,
      @NonNull TextView tvServiceTypeKey,
      @NonNull TextView tvStatus,
      @NonNull TextView tvValidity,
      @NonNull TextView tvValidityKey) {
    this.rootView = rootView;
    this.clServiceType = clServiceType;
    this.ivActivate = ivActivate;
    this.ivDownArrows = ivDownArrows;
    this.ivError = ivError;
    this.ivPackage = ivPackage;
    this.llError = llError;
    this.tvCameraName = tvCameraName;
    this.tvDevice = tvDevice;
    this.tvDeviceKey = tvDeviceKey;
    this.tvServiceType = tvServiceType;
    this.tvServiceTypeKey = tvServiceTypeKey;
    this.tvStatus = tvStatus;
    this.tvValidity = tvValidity;
    this.tvValidityKey = tvValidityKey;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStorageChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes parent supply the row's layout params
    // while the return value stays the row root. The addView below attaches only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_storage_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LayoutCloudStorageChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run one after another, and the first null breaks out with id set to that
    // view's id. With both iv_error and tv_status absent, only iv_error is reported.
    missingId: {
      id = R.id.cl_service_type;
      ConstraintLayout clServiceType = ViewBindings.findChildViewById(rootView, id);
      if (clServiceType == null) {
        break missingId;
      }

      id = R.id.iv_activate;
      ImageView ivActivate = ViewBindings.findChildViewById(rootView, id);
      if (ivActivate == null) {
        break missingId;
      }

      id = R.id.iv_down_arrows;
      ImageView ivDownArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrows == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_package;
      ImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_key;
      TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceKey == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_service_type_key;
      TextView tvServiceTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeKey == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_key;
      TextView tvValidityKey = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityKey == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new LayoutCloudStorageChannelListItemBinding(rootView, clServiceType, ivActivate, ivDownArrows, ivError, ivPackage, llError, tvCameraName, tvDevice, tvDeviceKey, tvServiceType, tvServiceTypeKey, tvStatus, tvValidity, tvValidityKey);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
