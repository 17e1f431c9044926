/*
 * Holds typed references to the views of the user-detail activity layout, so callers can reach
 * each row, switch and label without repeated lookups. The two inflate overloads inflate the
 * layout resource and hand the resulting view to bind. bind looks up every required child by
 * resource ID in a fixed order and passes them all to the private constructor. Lookup fails fast:
 * the first ID that cannot be found ends the search and raises a NullPointerException naming that
 * resource. Once built, an instance never changes its references, and getRoot returns the same
 * LinearLayout that bind received.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/**
 * Implements the ViewBinding contract, whose only requirement is getRoot. Each public final field
 * below refers to one view found inside the root, and none of them can be null once construction
 * succeeds.
 */
public final class ActivityUserDetailAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, with the narrower LinearLayout return type. It
   * is the same object passed to bind, so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAutomationCtrl;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutDeactivation;

  @NonNull
  public final LinearLayout layoutDuressPwd;

  /**
   * The only container typed as RelativeLayout rather than LinearLayout. If the layout changes
   * this element's class, this field, the constructor parameter and the local variable in bind
   * must all change with it.
   */
  @NonNull
  public final RelativeLayout layoutInitialPwd;

  @NonNull
  public final LinearLayout layoutInstallerRestore;

  @NonNull
  public final LinearLayout layoutKeyfob;

  @NonNull
  public final LinearLayout layoutKeypadPwd;

  @NonNull
  public final LinearLayout layoutKeypadTip;

  /**
   * Typed as TextView despite its layout prefix. The field type follows the element's class in the
   * layout, not its ID.
   */
  @NonNull
  public final TextView layoutKeypadTipText;

  @NonNull
  public final LinearLayout layoutLinkArea;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutPeriod;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSubsysArm;

  @NonNull
  public final LinearLayout layoutSubsysDisarm;

  @NonNull
  public final LinearLayout layoutSystemManage;

  @NonNull
  public final LinearLayout layoutSystemManageDetail;

  @NonNull
  public final LinearLayout layoutTapToRun;

  @NonNull
  public final LinearLayout layoutTimePlan;

  @NonNull
  public final LinearLayout layoutUserManage;

  @NonNull
  public final LinearLayout layoutUserManageDetail;

  @NonNull
  public final LinearLayout layoutUserProperty;

  @NonNull
  public final LinearLayout layoutViewDevice;

  /**
   * Toggle switches come from a shared widget library. bind only finds them and attaches no
   * listeners, so any wiring of their state is left to the code that uses this binding.
   */
  @NonNull
  public final IOSSwitch switchAutomationCtrl;

  @NonNull
  public final IOSSwitch switchDeactivation;

  @NonNull
  public final IOSSwitch switchSysManage;

  @NonNull
  public final IOSSwitch switchTapToRun;

  @NonNull
  public final IOSSwitch switchUserManage;

  @NonNull
  public final IOSSwitch switchViewDevice;

  /**
   * The module's own title bar widget, located by ID like every other view here.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDuressPwd;

  @NonNull
  public final TextView tvInitialPwd;

  @NonNull
  public final TextView tvInitialText;

  @NonNull
  public final TextView tvInstallerRestore;

  @NonNull
  public final TextView tvKeypadPwd;

  @NonNull
  public final TextView tvKeypadTipClose;

  @NonNull
  public final TextView tvLinkedArea;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubsysArmItem;

  @NonNull
  public final TextView tvSubsysDisarmItem;

  @NonNull
  public final TextView tvSystemMgrItem;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTimePlanItem;

  @NonNull
  public final TextView tvUserMgrItem;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserProperty;

  /**
   * Private, so bind is the only way to build an instance. Most parameters share the type
   * LinearLayout or TextView, so swapping two of them in the call at the end of bind would still
   * compile but would silently assign views to the wrong fields. The argument order there must
   * keep matching this parameter list.
   */
  private ActivityUserDetailAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAutomationCtrl, @NonNull LinearLayout layoutCard,
      @NonNull LinearLayout layoutDeactivation, @NonNull LinearLayout layoutDuressPwd,
      @NonNull RelativeLayout layoutInitialPwd, @NonNull LinearLayout layoutInstallerRestore,
      @NonNull LinearLayout layoutKeyfob, @NonNull LinearLayout layoutKeypadPwd,
      @NonNull LinearLayout layoutKeypadTip, @NonNull TextView layoutKeypadTipText,
      @NonNull LinearLayout layoutLinkArea, @NonNull LinearLayout layoutNotification,
      @NonNull LinearLayout layoutPeriod, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutSubsysArm, @NonNull LinearLayout layoutSubsysDisarm,
      @NonNull LinearLayout layoutSystemManage, @NonNull LinearLayout layoutSystemManageDetail,
      @NonNull LinearLayout layoutTapToRun, @NonNull LinearLayout layoutTimePlan,
      @NonNull LinearLayout layoutUserManage, @NonNull LinearLayout layoutUserManageDetail,
      @NonNull LinearLayout layoutUserProperty, @NonNull LinearLayout layoutViewDevice,
      @NonNull IOSSwitch switchAutomationCtrl, @NonNull IOSSwitch switchDeactivation,
      @NonNull IOSSwitch switchSysManage, @NonNull IOSSwitch switchTapToRun,
      @NonNull IOSSwitch switchUserManage, @NonNull IOSSwitch switchViewDevice,
      @NonNull TitleBar titleBar, @NonNull TextView tvDuressPwd, @NonNull TextView tvInitialPwd,
      @NonNull TextView tvInitialText, @NonNull TextView tvInstallerRestore,
      @NonNull TextView tvKeypadPwd, @NonNull TextView tvKeypadTipClose,
      @NonNull TextView tvLinkedArea, @NonNull TextView tvPhone, @NonNull TextView tvSubsysArmItem,
      @NonNull TextView tvSubsysDisarmItem, @NonNull TextView tvSystemMgrItem,
      @NonNull TextView tvTimePeriod, @NonNull TextView tvTimePlanItem,
      @NonNull TextView tvUserMgrItem, @NonNull TextView tvUserName,
      @NonNull TextView tvUserProperty) {
    // Plain field assignments with no checks. Non-null values are guaranteed by the lookups in
    // bind, which never reach the constructor call if any view is missing.
    this.rootView = rootView;
    this.layoutAutomationCtrl = layoutAutomationCtrl;
    this.layoutCard = layoutCard;
    this.layoutDeactivation = layoutDeactivation;
    this.layoutDuressPwd = layoutDuressPwd;
    this.layoutInitialPwd = layoutInitialPwd;
    this.layoutInstallerRestore = layoutInstallerRestore;
    this.layoutKeyfob = layoutKeyfob;
    this.layoutKeypadPwd = layoutKeypadPwd;
    this.layoutKeypadTip = layoutKeypadTip;
    this.layoutKeypadTipText = layoutKeypadTipText;
    this.layoutLinkArea = layoutLinkArea;
    this.layoutNotification = layoutNotification;
    this.layoutPeriod = layoutPeriod;
    this.layoutPhone = layoutPhone;
    this.layoutSubsysArm = layoutSubsysArm;
    this.layoutSubsysDisarm = layoutSubsysDisarm;
    this.layoutSystemManage = layoutSystemManage;
    this.layoutSystemManageDetail = layoutSystemManageDetail;
    this.layoutTapToRun = layoutTapToRun;
    this.layoutTimePlan = layoutTimePlan;
    this.layoutUserManage = layoutUserManage;
    this.layoutUserManageDetail = layoutUserManageDetail;
    this.layoutUserProperty = layoutUserProperty;
    this.layoutViewDevice = layoutViewDevice;
    this.switchAutomationCtrl = switchAutomationCtrl;
    this.switchDeactivation = switchDeactivation;
    this.switchSysManage = switchSysManage;
    this.switchTapToRun = switchTapToRun;
    this.switchUserManage = switchUserManage;
    this.switchViewDevice = switchViewDevice;
    this.titleBar = titleBar;
    this.tvDuressPwd = tvDuressPwd;
    this.tvInitialPwd = tvInitialPwd;
    this.tvInitialText = tvInitialText;
    this.tvInstallerRestore = tvInstallerRestore;
    this.tvKeypadPwd = tvKeypadPwd;
    this.tvKeypadTipClose = tvKeypadTipClose;
    this.tvLinkedArea = tvLinkedArea;
    this.tvPhone = tvPhone;
    this.tvSubsysArmItem = tvSubsysArmItem;
    this.tvSubsysDisarmItem = tvSubsysDisarmItem;
    this.tvSystemMgrItem = tvSystemMgrItem;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTimePlanItem = tvTimePlanItem;
    this.tvUserMgrItem = tvUserMgrItem;
    this.tvUserName = tvUserName;
    this.tvUserProperty = tvUserProperty;
  }

  /**
   * Returns the root captured at construction. Callers typically pass it to the activity's content
   * view; calling it repeatedly yields the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. Passing null and false means no parent layout params
   * are applied and nothing is attached, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityUserDetailAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true, the parent is
   * dereferenced at the addView call below.
   */
  @NonNull
  public static ActivityUserDetailAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. The parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_user_detail_axalarmmodule, parent, false);
    // Attaching is done by hand after inflation. The root that bind receives is therefore always
    // the layout's LinearLayout, whichever value the flag has.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the possible missing-view exception happen in bind, so both inflate
    // overloads share its failure behaviour.
    return bind(root);
  }

  /**
   * Expects the root view of this specific layout. ViewBindings.findChildViewById searches the
   * children of rootView and their descendants, not rootView itself. If rootView is not a
   * ViewGroup, every lookup returns null, and the first ID ends up in the exception.
   */
  @NonNull
  public static ActivityUserDetailAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed. The error message below relies on this.
    int id;
    // Labelled block used as a single exit for failures. Any break jumps past the return to the
    // exception code, so the method either returns a fully populated binding or throws; it never
    // returns null.
    missingId: {
      // Lookups run in this fixed order, and only the first missing ID is reported. For example,
      // if both layout_card and title_bar were absent, the exception would name layout_card,
      // because that lookup comes earlier and breaks out first.
      id = R.id.layout_automation_ctrl;
      LinearLayout layoutAutomationCtrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutomationCtrl == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_deactivation;
      LinearLayout layoutDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeactivation == null) {
        break missingId;
      }

      id = R.id.layout_duress_pwd;
      LinearLayout layoutDuressPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuressPwd == null) {
        break missingId;
      }

      id = R.id.layout_initial_pwd;
      // findChildViewById is generic, and the target type comes from the assignment. If the view
      // with this ID has a different class in the layout, the failure is a ClassCastException at
      // this line, not the missing-ID path.
      RelativeLayout layoutInitialPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialPwd == null) {
        break missingId;
      }

      id = R.id.layout_installer_restore;
      LinearLayout layoutInstallerRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallerRestore == null) {
        break missingId;
      }

      id = R.id.layout_keyfob;
      LinearLayout layoutKeyfob = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyfob == null) {
        break missingId;
      }

      id = R.id.layout_keypad_pwd;
      LinearLayout layoutKeypadPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeypadPwd == null) {
        break missingId;
      }

      id = R.id.layout_keypad_tip;
      LinearLayout layoutKeypadTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeypadTip == null) {
        break missingId;
      }

      id = R.id.layout_keypad_tip_text;
      // A TextView looked up under a layout-prefixed ID. The null check only detects absence, not
      // a mismatched type.
      TextView layoutKeypadTipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeypadTipText == null) {
        break missingId;
      }

      id = R.id.layout_link_area;
      LinearLayout layoutLinkArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkArea == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layout_period;
      LinearLayout layoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_subsys_arm;
      LinearLayout layoutSubsysArm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsysArm == null) {
        break missingId;
      }

      id = R.id.layout_subsys_disarm;
      LinearLayout layoutSubsysDisarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsysDisarm == null) {
        break missingId;
      }

      id = R.id.layout_system_manage;
      LinearLayout layoutSystemManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemManage == null) {
        break missingId;
      }

      id = R.id.layout_system_manage_detail;
      LinearLayout layoutSystemManageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemManageDetail == null) {
        break missingId;
      }

      id = R.id.layout_tap_to_run;
      LinearLayout layoutTapToRun = ViewBindings.findChildViewById(rootView, id);
      if (layoutTapToRun == null) {
        break missingId;
      }

      id = R.id.layout_time_plan;
      LinearLayout layoutTimePlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePlan == null) {
        break missingId;
      }

      id = R.id.layout_user_manage;
      LinearLayout layoutUserManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManage == null) {
        break missingId;
      }

      id = R.id.layout_user_manage_detail;
      LinearLayout layoutUserManageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManageDetail == null) {
        break missingId;
      }

      id = R.id.layout_user_property;
      LinearLayout layoutUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProperty == null) {
        break missingId;
      }

      id = R.id.layout_view_device;
      LinearLayout layoutViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewDevice == null) {
        break missingId;
      }

      // The switch lookups follow the same pattern. A missing switch stops binding just as a
      // missing container does, since none of these views is optional.
      id = R.id.switch_automation_ctrl;
      IOSSwitch switchAutomationCtrl = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomationCtrl == null) {
        break missingId;
      }

      id = R.id.switch_deactivation;
      IOSSwitch switchDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (switchDeactivation == null) {
        break missingId;
      }

      id = R.id.switch_sys_manage;
      IOSSwitch switchSysManage = ViewBindings.findChildViewById(rootView, id);
      if (switchSysManage == null) {
        break missingId;
      }

      id = R.id.switch_tap_to_run;
      IOSSwitch switchTapToRun = ViewBindings.findChildViewById(rootView, id);
      if (switchTapToRun == null) {
        break missingId;
      }

      id = R.id.switch_user_manage;
      IOSSwitch switchUserManage = ViewBindings.findChildViewById(rootView, id);
      if (switchUserManage == null) {
        break missingId;
      }

      id = R.id.switch_view_device;
      IOSSwitch switchViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchViewDevice == null) {
        break missingId;
      }

      // Resolved to the module's TitleBar class. A plain view with this ID in the layout would
      // fail the cast rather than the null check.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_duress_pwd;
      TextView tvDuressPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDuressPwd == null) {
        break missingId;
      }

      id = R.id.tv_initial_pwd;
      TextView tvInitialPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPwd == null) {
        break missingId;
      }

      id = R.id.tv_initial_text;
      TextView tvInitialText = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialText == null) {
        break missingId;
      }

      id = R.id.tv_installer_restore;
      TextView tvInstallerRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallerRestore == null) {
        break missingId;
      }

      id = R.id.tv_keypad_pwd;
      TextView tvKeypadPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadPwd == null) {
        break missingId;
      }

      id = R.id.tv_keypad_tip_close;
      TextView tvKeypadTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadTipClose == null) {
        break missingId;
      }

      id = R.id.tv_linked_area;
      TextView tvLinkedArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedArea == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_subsys_arm_item;
      TextView tvSubsysArmItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsysArmItem == null) {
        break missingId;
      }

      id = R.id.tv_subsys_disarm_item;
      TextView tvSubsysDisarmItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsysDisarmItem == null) {
        break missingId;
      }

      id = R.id.tv_system_mgr_item;
      TextView tvSystemMgrItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMgrItem == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_time_plan_item;
      TextView tvTimePlanItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlanItem == null) {
        break missingId;
      }

      id = R.id.tv_user_mgr_item;
      TextView tvUserMgrItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMgrItem == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means all the views above were found.
      id = R.id.tv_user_property;
      TextView tvUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProperty == null) {
        break missingId;
      }

      // The cast to LinearLayout is where a root of another class fails, after all child lookups
      // have already succeeded. The argument order must mirror the constructor's parameter order
      // exactly.
      return new ActivityUserDetailAxalarmmoduleBinding((LinearLayout) rootView,
          layoutAutomationCtrl, layoutCard, layoutDeactivation, layoutDuressPwd, layoutInitialPwd,
          layoutInstallerRestore, layoutKeyfob, layoutKeypadPwd, layoutKeypadTip,
          layoutKeypadTipText, layoutLinkArea, layoutNotification, layoutPeriod, layoutPhone,
          layoutSubsysArm, layoutSubsysDisarm, layoutSystemManage, layoutSystemManageDetail,
          layoutTapToRun, layoutTimePlan, layoutUserManage, layoutUserManageDetail,
          layoutUserProperty, layoutViewDevice, switchAutomationCtrl, switchDeactivation,
          switchSysManage, switchTapToRun, switchUserManage, switchViewDevice, titleBar,
          tvDuressPwd, tvInitialPwd, tvInitialText, tvInstallerRestore, tvKeypadPwd,
          tvKeypadTipClose, tvLinkedArea, tvPhone, tvSubsysArmItem, tvSubsysDisarmItem,
          tvSystemMgrItem, tvTimePeriod, tvTimePlanItem, tvUserMgrItem, tvUserName,
          tvUserProperty);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // "package:type/entry" form, so a missing layout_phone would be reported as
    // "...:id/layout_phone". If the ID itself is unknown to the resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding by throwing an unchecked
    // NullPointerException, carrying the resolved resource name instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
