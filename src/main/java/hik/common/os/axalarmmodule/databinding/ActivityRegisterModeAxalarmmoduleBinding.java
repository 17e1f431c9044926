/*
 * Binds the root of activity_register_mode_axalarmmodule to eight required child views: a button,
 * a MediaView, a RecyclerView and five TextViews. inflate creates the layout and passes its root
 * to bind. bind finds each child in the same order as the fields and builds the binding only when
 * none is missing; otherwise it throws with the name of the first missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

public final class ActivityRegisterModeAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  /**
   * Because the field is typed as MediaView, the view with id iv_device_icon must be a MediaView,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MediaView ivDeviceIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddMethod;

  @NonNull
  public final TextView tvBusModeTip;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvRegisterModeTip;

  @NonNull
  public final TextView tvScanning;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityRegisterModeAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnComplete, @NonNull MediaView ivDeviceIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddMethod,
      @NonNull TextView tvBusModeTip, @NonNull TextView tvComplete,
      @NonNull TextView tvRegisterModeTip, @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivDeviceIcon = ivDeviceIcon;
    this.recyclerView = recyclerView;
    this.tvAddMethod = tvAddMethod;
    this.tvBusModeTip = tvBusModeTip;
    this.tvComplete = tvComplete;
    this.tvRegisterModeTip = tvRegisterModeTip;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterModeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterModeAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_mode_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterModeAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the first gap: if
    // tv_bus_mode_tip is missing, the first four views were found, tv_complete onward is never
    // searched and the message names tv_bus_mode_tip.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      MediaView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_method;
      TextView tvAddMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMethod == null) {
        break missingId;
      }

      id = R.id.tv_bus_mode_tip;
      TextView tvBusModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBusModeTip == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_register_mode_tip;
      TextView tvRegisterModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterModeTip == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivityRegisterModeAxalarmmoduleBinding((LinearLayout) rootView, btnComplete,
          ivDeviceIcon, recyclerView, tvAddMethod, tvBusModeTip, tvComplete, tvRegisterModeTip,
          tvScanning);
    }
    // Only reachable by a break from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
