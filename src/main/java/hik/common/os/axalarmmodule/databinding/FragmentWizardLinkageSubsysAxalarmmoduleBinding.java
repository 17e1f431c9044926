/*
 * Builds a typed holder for the views of the wizard linkage subsystem layout, whose root is a
 * LinearLayout. The layout holds 33 child views: a confirm button, step views, device and
 * sub-device text fields, and a row of status icons. Either inflate overload creates the root and
 * hands it to bind. bind looks up every child by id, in the order the fields are declared, and
 * throws an exception naming the first id it cannot find. Callers then use the public final fields
 * and getRoot for the rest of the screen's life instead of repeated findViewById calls.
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

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.stepview.StepView1;

public final class FragmentWizardLinkageSubsysAxalarmmoduleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLinkageOk;

  /**
   * ivAlarm through ivTamper are eleven ImageViews, each resolved by its own id in bind; none is
   * derived from another.
   */
  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivAlwaysActive;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivDeactivation;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivEntry;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivSubDeviceUpgrade;

  @NonNull
  public final ImageView ivTamper;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final RelativeLayout llLinkedSubSys;

  @NonNull
  public final RelativeLayout llSubDeviceName;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final RelativeLayout rlStepView;

  /**
   * StepView1 comes from the common widget package; it is looked up like any other view, so bind
   * only checks that the id exists and the class matches.
   */
  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvLinkedSubSys;

  @NonNull
  public final TextView tvLinkedSubSysTitle;

  @NonNull
  public final TextView tvMoreConfig;

  @NonNull
  public final TextView tvSubDeviceName;

  @NonNull
  public final TextView tvSubDeviceTitle;

  @NonNull
  public final TextView tvSubDeviceVersion;

  /**
   * Despite its prefix this field is a ShadowLayout from the com.lihang library, not a TextView,
   * and bind's assignment enforces that type.
   */
  @NonNull
  public final ShadowLayout tvSubDeviceVersionLayout;

  @NonNull
  public final TextView tvSubDeviceVersionTip;

  @NonNull
  public final TextView tvSubDeviceVersionTv;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Private, so an instance exists only after bind has found all 33 child views, which is why
   * every field can be marked non-null.
   */
  private FragmentWizardLinkageSubsysAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLinkageOk, @NonNull ImageView ivAlarm, @NonNull ImageView ivAlwaysActive,
      @NonNull ImageView ivBattery, @NonNull ImageView ivDeactivation, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDoor, @NonNull ImageView ivEntry, @NonNull ImageView ivExit,
      @NonNull ImageView ivSignal, @NonNull ImageView ivSubDeviceUpgrade,
      @NonNull ImageView ivTamper, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout llDeviceStatus, @NonNull RelativeLayout llLinkedSubSys,
      @NonNull RelativeLayout llSubDeviceName, @NonNull ImageView rightIv,
      @NonNull RelativeLayout rlDeviceInfo, @NonNull RelativeLayout rlStepView,
      @NonNull StepView1 stepView, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNo,
      @NonNull TextView tvFaultNum, @NonNull TextView tvLinkedSubSys,
      @NonNull TextView tvLinkedSubSysTitle, @NonNull TextView tvMoreConfig,
      @NonNull TextView tvSubDeviceName, @NonNull TextView tvSubDeviceTitle,
      @NonNull TextView tvSubDeviceVersion, @NonNull ShadowLayout tvSubDeviceVersionLayout,
      @NonNull TextView tvSubDeviceVersionTip, @NonNull TextView tvSubDeviceVersionTv,
      @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.btnLinkageOk = btnLinkageOk;
    this.ivAlarm = ivAlarm;
    this.ivAlwaysActive = ivAlwaysActive;
    this.ivBattery = ivBattery;
    this.ivDeactivation = ivDeactivation;
    this.ivDevice = ivDevice;
    this.ivDoor = ivDoor;
    this.ivEntry = ivEntry;
    this.ivExit = ivExit;
    this.ivSignal = ivSignal;
    this.ivSubDeviceUpgrade = ivSubDeviceUpgrade;
    this.ivTamper = ivTamper;
    this.layoutContent = layoutContent;
    this.llDeviceStatus = llDeviceStatus;
    this.llLinkedSubSys = llLinkedSubSys;
    this.llSubDeviceName = llSubDeviceName;
    this.rightIv = rightIv;
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlStepView = rlStepView;
    this.stepView = stepView;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvFaultNum = tvFaultNum;
    this.tvLinkedSubSys = tvLinkedSubSys;
    this.tvLinkedSubSysTitle = tvLinkedSubSysTitle;
    this.tvMoreConfig = tvMoreConfig;
    this.tvSubDeviceName = tvSubDeviceName;
    this.tvSubDeviceTitle = tvSubDeviceTitle;
    this.tvSubDeviceVersion = tvSubDeviceVersion;
    this.tvSubDeviceVersionLayout = tvSubDeviceVersionLayout;
    this.tvSubDeviceVersionTip = tvSubDeviceVersionTip;
    this.tvSubDeviceVersionTv = tvSubDeviceVersionTv;
    this.tvSubsystemName = tvSubsystemName;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardLinkageSubsysAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout parameters
    // from, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardLinkageSubsysAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the returned value is always the inflated root
    // itself and never the parent; the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_wizard_linkage_subsys_axalarmmodule, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so a missing id is reported only after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Can also be called on a root that was inflated elsewhere, as long as it is a LinearLayout that
   * contains every required id.
   */
  @NonNull
  public static FragmentWizardLinkageSubsysAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Any break leaves this labelled block and skips the return, so control falls to the exception
    // with id holding the lookup that failed. If tv_fault_num were absent, the lookups before it
    // would succeed, and id would hold R.id.tv_fault_num when the message is built.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, so these ids
      // must belong to views nested inside the root.
      id = R.id.btn_linkage_ok;
      Button btnLinkageOk = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkageOk == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_always_active;
      ImageView ivAlwaysActive = ViewBindings.findChildViewById(rootView, id);
      if (ivAlwaysActive == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_deactivation;
      ImageView ivDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeactivation == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_entry;
      ImageView ivEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_sub_device_upgrade;
      ImageView ivSubDeviceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSubDeviceUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_tamper;
      ImageView ivTamper = ViewBindings.findChildViewById(rootView, id);
      if (ivTamper == null) {
        break missingId;
      }

      // Each lookup starts again from rootView; a container found earlier, such as layoutContent,
      // is not used to narrow the searches that follow.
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

      id = R.id.ll_linked_sub_sys;
      RelativeLayout llLinkedSubSys = ViewBindings.findChildViewById(rootView, id);
      if (llLinkedSubSys == null) {
        break missingId;
      }

      id = R.id.ll_sub_device_name;
      RelativeLayout llSubDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llSubDeviceName == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_step_view;
      RelativeLayout rlStepView = ViewBindings.findChildViewById(rootView, id);
      if (rlStepView == null) {
        break missingId;
      }

      // Lookups run in the same order as the field declarations, so when several views are absent,
      // the exception names the earliest one in this sequence.
      id = R.id.step_view;
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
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

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_linked_sub_sys;
      TextView tvLinkedSubSys = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedSubSys == null) {
        break missingId;
      }

      id = R.id.tv_linked_sub_sys_title;
      TextView tvLinkedSubSysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedSubSysTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_config;
      TextView tvMoreConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreConfig == null) {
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

      id = R.id.tv_sub_device_version;
      TextView tvSubDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceVersion == null) {
        break missingId;
      }

      // The generic result is cast to the declared variable type on assignment, so a view with
      // this id but a different class throws ClassCastException rather than breaking to the
      // missing-id path.
      id = R.id.tv_sub_device_version_layout;
      ShadowLayout tvSubDeviceVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceVersionLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_version_tip;
      TextView tvSubDeviceVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_version_tv;
      TextView tvSubDeviceVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceVersionTv == null) {
        break missingId;
      }

      // The final check; reaching the return below means all 33 lookups returned non-null views.
      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      // Arguments are passed positionally and must match the constructor's parameter order;
      // swapping two of the same type, such as two TextViews, would compile but bind the wrong
      // views.
      return new FragmentWizardLinkageSubsysAxalarmmoduleBinding((LinearLayout) rootView,
          btnLinkageOk, ivAlarm, ivAlwaysActive, ivBattery, ivDeactivation, ivDevice, ivDoor,
          ivEntry, ivExit, ivSignal, ivSubDeviceUpgrade, ivTamper, layoutContent, llDeviceStatus,
          llLinkedSubSys, llSubDeviceName, rightIv, rlDeviceInfo, rlStepView, stepView,
          tvDeviceName, tvDeviceNo, tvFaultNum, tvLinkedSubSys, tvLinkedSubSysTitle, tvMoreConfig,
          tvSubDeviceName, tvSubDeviceTitle, tvSubDeviceVersion, tvSubDeviceVersionLayout,
          tvSubDeviceVersionTip, tvSubDeviceVersionTv, tvSubsystemName);
    }
    // Runs only after a break, so id is always the resource that was just searched for and found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
