/*
 * Binds the device list shown before delivering to an HCC account: an add-device view, an
 * XRecyclerView for the devices and an included title bar. inflate builds the layout and calls
 * bind. bind looks up add_device and the recycler through ViewBindings.findChildViewById, then
 * finds title_bar with the root's own findViewById and wraps it in OsNoColorTitleBarBinding. The
 * first of the three ids not found ends binding with a NullPointerException that names it.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView;

/**
 * View binding of layout activity_pre_deliver_to_hcc_device_list: the list of devices to deliver to the HCC account: the title bar, the refreshable device list and the add-device button.
 */
public final class ActivityPreDeliverToHccDeviceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addDevice;

  @NonNull
  public final XRecyclerView deviceListRecyclerView;

  /**
   * Held as the included layout's binding, so the title bar's own views are reached through it.
   */
  @NonNull
  public final OsNoColorTitleBarBinding titleBar;

  private ActivityPreDeliverToHccDeviceListBinding(@NonNull View rootView,
      @NonNull View addDevice,
      @NonNull XRecyclerView deviceListRecyclerView,
      @NonNull OsNoColorTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreDeliverToHccDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreDeliverToHccDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the explicit add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pre_deliver_to_hcc_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityPreDeliverToHccDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is tried last, so a layout missing both it and add_device reports
      // add_device.
      id = R.id.add_device;
      View addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.device_list_recycler_view;
      XRecyclerView deviceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // View.findViewById checks rootView itself too, so a root carrying the title_bar id would be
      // taken as the title bar.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      OsNoColorTitleBarBinding titleBar = OsNoColorTitleBarBinding.bind(titleBarView);

      return new ActivityPreDeliverToHccDeviceListBinding(rootView, addDevice, deviceListRecyclerView, titleBar);
    }
    // getResourceName maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
