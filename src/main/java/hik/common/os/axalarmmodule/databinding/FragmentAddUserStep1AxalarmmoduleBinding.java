/*
 * Binds the views of the fragment_add_user_step1_axalarmmodule layout to typed final fields, so
 * callers can reach its switches, rows and labels without calling findViewById themselves. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every required
 * child by id in a fixed order, casts the root to ScrollView and hands everything to the private
 * constructor. A missing child stops binding with a NullPointerException that names its id, so any
 * instance that is returned has every field set.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/**
 * Holds one reference per required view of the layout. Instances are immutable and can only be
 * obtained through inflate or bind, because the constructor is private.
 */
public final class FragmentAddUserStep1AxalarmmoduleBinding implements ViewBinding {
  /**
   * This is the same ScrollView object as container. It is kept private and exposed only through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IOSSwitch automationSwitch;

  /**
   * This is the layout root itself, not a child. bind fills it by casting rootView, so container
   * and getRoot() refer to the same object in every instance built by bind.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final IOSSwitch deactivationSwitch;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutArm;

  @NonNull
  public final LinearLayout layoutAutomation;

  @NonNull
  public final LinearLayout layoutDeactivation;

  @NonNull
  public final LinearLayout layoutDisarm;

  @NonNull
  public final RelativeLayout layoutDuressPwd;

  @NonNull
  public final RelativeLayout layoutInitialPwd;

  @NonNull
  public final RelativeLayout layoutKeypadPwd;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutTapToRun;

  @NonNull
  public final LinearLayout layoutTimePlan;

  @NonNull
  public final LinearLayout layoutUserManageDetail;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final LinearLayout layoutUserProperty;

  @NonNull
  public final LinearLayout layoutUserTime;

  @NonNull
  public final LinearLayout layoutViewDevice;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final IOSSwitch switchViewDevice;

  @NonNull
  public final IOSSwitch tap2runSwitch;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvArm;

  @NonNull
  public final TextView tvDisarm;

  @NonNull
  public final TextView tvDuressPwd;

  @NonNull
  public final TextView tvDuressText;

  @NonNull
  public final TextView tvInitialPwd;

  @NonNull
  public final TextView tvInitialText;

  @NonNull
  public final TextView tvKeypadPwd;

  @NonNull
  public final TextView tvKeypadText;

  @NonNull
  public final TextView tvNameText;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvTimePlanItem;

  @NonNull
  public final TextView tvUserMgrItem;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserProperty;

  @NonNull
  public final TextView tvUserPushPhone;

  @NonNull
  public final TextView tvUserTimePeriod;

  /**
   * Stores the references as given and checks none of them. bind is the only caller and passes
   * only views it has already found to be non-null, which is what backs the NonNull annotations on
   * the fields.
   */
  private FragmentAddUserStep1AxalarmmoduleBinding(@NonNull ScrollView rootView,
      @NonNull IOSSwitch automationSwitch, @NonNull ScrollView container,
      @NonNull IOSSwitch deactivationSwitch, @NonNull LinearLayout layoutArea,
      @NonNull LinearLayout layoutArm, @NonNull LinearLayout layoutAutomation,
      @NonNull LinearLayout layoutDeactivation, @NonNull LinearLayout layoutDisarm,
      @NonNull RelativeLayout layoutDuressPwd, @NonNull RelativeLayout layoutInitialPwd,
      @NonNull RelativeLayout layoutKeypadPwd, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutTapToRun, @NonNull LinearLayout layoutTimePlan,
      @NonNull LinearLayout layoutUserManageDetail, @NonNull RelativeLayout layoutUserName,
      @NonNull LinearLayout layoutUserProperty, @NonNull LinearLayout layoutUserTime,
      @NonNull LinearLayout layoutViewDevice, @NonNull Space spaceView,
      @NonNull IOSSwitch switchViewDevice, @NonNull IOSSwitch tap2runSwitch, @NonNull TextView tvArea,
      @NonNull TextView tvArm, @NonNull TextView tvDisarm, @NonNull TextView tvDuressPwd,
      @NonNull TextView tvDuressText, @NonNull TextView tvInitialPwd,
      @NonNull TextView tvInitialText, @NonNull TextView tvKeypadPwd, @NonNull TextView tvKeypadText,
      @NonNull TextView tvNameText, @NonNull TextView tvPermissionTip,
      @NonNull TextView tvTimePlanItem, @NonNull TextView tvUserMgrItem,
      @NonNull TextView tvUserName, @NonNull TextView tvUserProperty,
      @NonNull TextView tvUserPushPhone, @NonNull TextView tvUserTimePeriod) {
    this.rootView = rootView;
    this.automationSwitch = automationSwitch;
    this.container = container;
    this.deactivationSwitch = deactivationSwitch;
    this.layoutArea = layoutArea;
    this.layoutArm = layoutArm;
    this.layoutAutomation = layoutAutomation;
    this.layoutDeactivation = layoutDeactivation;
    this.layoutDisarm = layoutDisarm;
    this.layoutDuressPwd = layoutDuressPwd;
    this.layoutInitialPwd = layoutInitialPwd;
    this.layoutKeypadPwd = layoutKeypadPwd;
    this.layoutPhone = layoutPhone;
    this.layoutTapToRun = layoutTapToRun;
    this.layoutTimePlan = layoutTimePlan;
    this.layoutUserManageDetail = layoutUserManageDetail;
    this.layoutUserName = layoutUserName;
    this.layoutUserProperty = layoutUserProperty;
    this.layoutUserTime = layoutUserTime;
    this.layoutViewDevice = layoutViewDevice;
    this.spaceView = spaceView;
    this.switchViewDevice = switchViewDevice;
    this.tap2runSwitch = tap2runSwitch;
    this.tvArea = tvArea;
    this.tvArm = tvArm;
    this.tvDisarm = tvDisarm;
    this.tvDuressPwd = tvDuressPwd;
    this.tvDuressText = tvDuressText;
    this.tvInitialPwd = tvInitialPwd;
    this.tvInitialText = tvInitialText;
    this.tvKeypadPwd = tvKeypadPwd;
    this.tvKeypadText = tvKeypadText;
    this.tvNameText = tvNameText;
    this.tvPermissionTip = tvPermissionTip;
    this.tvTimePlanItem = tvTimePlanItem;
    this.tvUserMgrItem = tvUserMgrItem;
    this.tvUserName = tvUserName;
    this.tvUserProperty = tvUserProperty;
    this.tvUserPushPhone = tvUserPushPhone;
    this.tvUserTimePeriod = tvUserTimePeriod;
  }

  /**
   * Returns the ScrollView that bind received; when the binding came from inflate, that is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters derived
   * from a parent. Use the three-argument overload when a container is available.
   */
  @NonNull
  public static FragmentAddUserStep1AxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the step-one layout and binds it. When attachToParent is true the caller must supply
   * a non-null parent, because it is dereferenced to add the root.
   */
  @NonNull
  public static FragmentAddUserStep1AxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout parameters from it, but
    // attachToRoot is always false here. With false, inflate returns the layout root rather than
    // the parent, so the view handed to bind is always this layout's own root. Attaching, when
    // requested, happens separately just below.
    View root = inflater.inflate(R.layout.fragment_add_user_step1_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the inflated tree here, so a layout missing any required id fails at inflation
    // time with a NullPointerException rather than later, when a field is first used.
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout, such as one received from elsewhere.
   * rootView must be a ScrollView because it is cast below, and every required descendant must
   * exist or binding fails.
   */
  @NonNull
  public static FragmentAddUserStep1AxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was not found. For example, if automation_switch and deactivation_switch are found but
      // layout_area is not, id equals R.id.layout_area when control leaves the block, and the
      // later lookups never run.
      id = R.id.automation_switch;
      // findChildViewById returns null instead of throwing when no child carries the id, and each
      // null check after a lookup relies on that.
      IOSSwitch automationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automationSwitch == null) {
        break missingId;
      }

      // container is not looked up by id; it is the root itself. A root that is not a ScrollView
      // fails here with ClassCastException, unless automation_switch was already missing and
      // binding stopped first.
      ScrollView container = (ScrollView) rootView;

      id = R.id.deactivation_switch;
      IOSSwitch deactivationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deactivationSwitch == null) {
        break missingId;
      }

      id = R.id.layout_area;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_arm;
      LinearLayout layoutArm = ViewBindings.findChildViewById(rootView, id);
      if (layoutArm == null) {
        break missingId;
      }

      id = R.id.layout_automation;
      LinearLayout layoutAutomation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutomation == null) {
        break missingId;
      }

      id = R.id.layout_deactivation;
      LinearLayout layoutDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeactivation == null) {
        break missingId;
      }

      id = R.id.layout_disarm;
      LinearLayout layoutDisarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisarm == null) {
        break missingId;
      }

      id = R.id.layout_duress_pwd;
      RelativeLayout layoutDuressPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuressPwd == null) {
        break missingId;
      }

      id = R.id.layout_initial_pwd;
      RelativeLayout layoutInitialPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialPwd == null) {
        break missingId;
      }

      id = R.id.layout_keypad_pwd;
      RelativeLayout layoutKeypadPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeypadPwd == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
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

      id = R.id.layout_user_manage_detail;
      LinearLayout layoutUserManageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManageDetail == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      RelativeLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layout_user_property;
      LinearLayout layoutUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProperty == null) {
        break missingId;
      }

      id = R.id.layout_user_time;
      LinearLayout layoutUserTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTime == null) {
        break missingId;
      }

      id = R.id.layout_view_device;
      LinearLayout layoutViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewDevice == null) {
        break missingId;
      }

      // Space is required like every other view here: a layout without space_view cannot be bound,
      // even though a Space draws nothing.
      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.switch_view_device;
      IOSSwitch switchViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchViewDevice == null) {
        break missingId;
      }

      id = R.id.tap2run_switch;
      IOSSwitch tap2runSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tap2runSwitch == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_arm;
      TextView tvArm = ViewBindings.findChildViewById(rootView, id);
      if (tvArm == null) {
        break missingId;
      }

      id = R.id.tv_disarm;
      TextView tvDisarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarm == null) {
        break missingId;
      }

      id = R.id.tv_duress_pwd;
      TextView tvDuressPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDuressPwd == null) {
        break missingId;
      }

      id = R.id.tv_duress_text;
      TextView tvDuressText = ViewBindings.findChildViewById(rootView, id);
      if (tvDuressText == null) {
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

      id = R.id.tv_keypad_pwd;
      TextView tvKeypadPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadPwd == null) {
        break missingId;
      }

      id = R.id.tv_keypad_text;
      TextView tvKeypadText = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadText == null) {
        break missingId;
      }

      id = R.id.tv_name_text;
      TextView tvNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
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

      id = R.id.tv_user_property;
      TextView tvUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProperty == null) {
        break missingId;
      }

      id = R.id.tv_user_push_phone;
      TextView tvUserPushPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPushPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_time_period;
      TextView tvUserTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTimePeriod == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. rootView and
      // container are passed as the same object.
      return new FragmentAddUserStep1AxalarmmoduleBinding((ScrollView) rootView, automationSwitch,
          container, deactivationSwitch, layoutArea, layoutArm, layoutAutomation,
          layoutDeactivation, layoutDisarm, layoutDuressPwd, layoutInitialPwd, layoutKeypadPwd,
          layoutPhone, layoutTapToRun, layoutTimePlan, layoutUserManageDetail, layoutUserName,
          layoutUserProperty, layoutUserTime, layoutViewDevice, spaceView, switchViewDevice,
          tap2runSwitch, tvArea, tvArm, tvDisarm, tvDuressPwd, tvDuressText, tvInitialPwd,
          tvInitialText, tvKeypadPwd, tvKeypadText, tvNameText, tvPermissionTip, tvTimePlanItem,
          tvUserMgrItem, tvUserName, tvUserProperty, tvUserPushPhone, tvUserTimePeriod);
    }
    // Converts the numeric id into its full resource name, so the message reports the readable
    // name of the first missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers never get back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
