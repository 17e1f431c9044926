/*
 * Binds a header layout with a LinearLayout root to its three children: an AlarmDeviceStatusView,
 * an ImageView and a TextView. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind checks each child in turn and constructs the binding only once all three
 * are present.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.widget.AlarmDeviceStatusView;

public final class LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type from this module's widget package. The layout must declare it with that
   * class for the typed field to hold it.
   */
  @NonNull
  public final AlarmDeviceStatusView alarmStatusView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvAdded;

  private LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmDeviceStatusView alarmStatusView, @NonNull ImageView ivSort,
      @NonNull TextView tvAdded) {
    this.rootView = rootView;
    this.alarmStatusView = alarmStatusView;
    this.ivSort = ivSort;
    this.tvAdded = tvAdded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the header itself, which
    // bind needs as its search root.
    View root = inflater.inflate(R.layout.layout_alarm_host_device_header_axalarmmoudle, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // A failure at iv_sort, for instance, leaves id as R.id.iv_sort and skips the tv_added lookup.
    missingId: {
      id = R.id.alarm_status_view;
      AlarmDeviceStatusView alarmStatusView = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatusView == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      // Throws ClassCastException if the header root is not a LinearLayout.
      return new LayoutAlarmHostDeviceHeaderAxalarmmoudleBinding((LinearLayout) rootView, alarmStatusView,
          ivSort, tvAdded);
    }
    // Reached only through a break, so id is always the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
