/*
 * Binds the device name editing layout, a LinearLayout root with eleven ID-bound children, to
 * typed fields. The children are a Button, an ImageView, two LinearLayouts, two RelativeLayouts
 * and five TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child in turn and throws on the first one it cannot find, so a returned binding
 * has no null fields. getRoot returns the exact view given to bind.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class FragmentAddDeviceEditNameAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llDeviceStatus;

  /**
   * Typed as RelativeLayout, so bind's lookup for ll_sub_device_name casts to that type; a view of
   * another class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llSubDeviceName;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvSubDeviceName;

  @NonNull
  public final TextView tvSubDeviceTitle;

  @NonNull
  public final TextView tvSubsystemName;

  private FragmentAddDeviceEditNameAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivDevice, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout llDeviceStatus, @NonNull RelativeLayout llSubDeviceName,
      @NonNull RelativeLayout rlDeviceInfo, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNo, @NonNull TextView tvSubDeviceName,
      @NonNull TextView tvSubDeviceTitle, @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDevice = ivDevice;
    this.layoutContent = layoutContent;
    this.llDeviceStatus = llDeviceStatus;
    this.llSubDeviceName = llSubDeviceName;
    this.rlDeviceInfo = rlDeviceInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvSubDeviceName = tvSubDeviceName;
    this.tvSubDeviceTitle = tvSubDeviceTitle;
    this.tvSubsystemName = tvSubsystemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceEditNameAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceEditNameAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root, which bind needs; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_add_device_edit_name_axalarmmodule, parent, false);
    if (attachToParent) {
      // Manual attachment keeps bind working on the layout root instead of the parent that an
      // attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceEditNameAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run from btn_ok through tv_subsystem_name, and the first null one ends the block.
    // For example, if both tv_device_no and tv_sub_device_name are missing, the message names
    // tv_device_no, since it is checked first. A later fault surfaces only after the earlier one
    // is resolved.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_device_status;
      LinearLayout llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ll_sub_device_name;
      RelativeLayout llSubDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llSubDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_no;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_name;
      TextView tvSubDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_title;
      TextView tvSubDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAddDeviceEditNameAxalarmmoduleBinding((LinearLayout) rootView, btnOk, ivDevice,
          layoutContent, llDeviceStatus, llSubDeviceName, rlDeviceInfo, tvDeviceName, tvDeviceNo,
          tvSubDeviceName, tvSubDeviceTitle, tvSubsystemName);
    }
    // Resolves the failed ID to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
