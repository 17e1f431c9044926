/*
 * Holds typed references to the eight views of the wired network settings layout. bind looks them
 * up once, from a root view the caller has already inflated, because this class offers no inflate
 * method. The ids are checked in a fixed order and the checks stop at the first one not found, so
 * the exception names that id and no later one. Once built, every field points to a view below the
 * same root that getRoot returns.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout activity_quasa_ria_config_layout: the wired network settings of the device: DHCP, addresses, port and time sync.
 */
public final class ActivityQuasaRiaConfigLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, kept so that getRoot returns that same view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dhcpRoot;

  @NonNull
  public final EditText etDevicePort;

  @NonNull
  public final EditText etGateway;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etMask;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LoadingButton oscvgTvSave;

  @NonNull
  public final ImageView timeSyncSwitch;

  /**
   * Private, so instances come only from bind, which has already found every view it passes here.
   */
  private ActivityQuasaRiaConfigLayoutBinding(@NonNull View rootView,
      @NonNull View dhcpRoot,
      @NonNull EditText etDevicePort,
      @NonNull EditText etGateway,
      @NonNull EditText etIpAddress,
      @NonNull EditText etMask,
      @NonNull ImageView ivSwitch,
      @NonNull LoadingButton oscvgTvSave,
      @NonNull ImageView timeSyncSwitch) {
    this.rootView = rootView;
    this.dhcpRoot = dhcpRoot;
    this.etDevicePort = etDevicePort;
    this.etGateway = etGateway;
    this.etIpAddress = etIpAddress;
    this.etMask = etMask;
    this.ivSwitch = ivSwitch;
    this.oscvgTvSave = oscvgTvSave;
    this.timeSyncSwitch = timeSyncSwitch;
  }

  /**
   * Returns the exact view passed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityQuasaRiaConfigLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the block it still holds the id whose lookup
    // returned null. The message built after the block relies on this.
    int id;
    // A break out of this labelled block skips the return and falls through to the single throw.
    // Because of that, no check needs an exception of its own.
    missingId: {
      id = R.id.dhcp_root;
      View dhcpRoot = ViewBindings.findChildViewById(rootView, id);
      if (dhcpRoot == null) {
        break missingId;
      }

      id = R.id.et_device_port;
      EditText etDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (etDevicePort == null) {
        break missingId;
      }

      id = R.id.et_gateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ip_address;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.et_mask;
      EditText etMask = ViewBindings.findChildViewById(rootView, id);
      if (etMask == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // The found view is cast to the declared type at this assignment. A view with this id that
      // is not a LoadingButton throws ClassCastException, not the missing-view message.
      id = R.id.oscvg_tv_save;
      LoadingButton oscvgTvSave = ViewBindings.findChildViewById(rootView, id);
      if (oscvgTvSave == null) {
        break missingId;
      }

      id = R.id.time_sync_switch;
      ImageView timeSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeSyncSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Arguments go by position, so their order
      // must match the constructor's parameters.
      return new ActivityQuasaRiaConfigLayoutBinding(rootView, dhcpRoot, etDevicePort, etGateway, etIpAddress, etMask, ivSwitch, oscvgTvSave, timeSyncSwitch);
    }
    // getResourceName turns the int id into its full name, with package, type and entry. For
    // example, when et_mask is the first absent view, the name ends in id/et_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
