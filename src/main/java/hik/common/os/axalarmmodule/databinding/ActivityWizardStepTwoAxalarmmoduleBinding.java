/*
 * Binds the views of the step-two wizard layout to typed fields so callers can reach them without
 * looking up ids themselves. A caller gets an instance from one of the inflate methods, which
 * inflate the layout resource and pass the root to bind, or calls bind directly on a view that is
 * already inflated. bind looks up twenty-six required child views in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws a NullPointerException that names
 * the first missing id. Each field is set once in the constructor, so the binding holds no other
 * state.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * Implements ViewBinding, whose contract is getRoot. The class is final and its constructor
 * private, so every instance comes from bind.
 */
public final class ActivityWizardStepTwoAxalarmmoduleBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and returned by getRoot. bind sets it by casting
   * the view it receives, so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind. bind
   * throws before construction if any lookup returns null, so callers need no null checks on these
   * fields.
   */
  @NonNull
  public final Button btStepTwoInstall;

  @NonNull
  public final Button btnHostRetry;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivEthernetSignal;

  @NonNull
  public final ImageView ivHostInstallStatus;

  @NonNull
  public final ImageView ivNoiseSignal;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llHostInfo;

  @NonNull
  public final LinearLayout llHostInstall;

  @NonNull
  public final LinearLayout llHostLoading;

  @NonNull
  public final LinearLayout llHostRetry;

  @NonNull
  public final LinearLayout llSignalInfo;

  /**
   * Typed as the Lottie library's animation view. A view of another class under
   * lottie_host_loading makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieHostLoading;

  @NonNull
  public final ShadowLayout shadowCannotInstall;

  /**
   * Typed as the module's own TitleBar widget, so the view under title_bar must be that class or a
   * subclass. Otherwise bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEthernetCannotInstall;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvHostInstallStatus;

  @NonNull
  public final TextView tvHostInstallTip;

  @NonNull
  public final TextView tvNoiseCannotInstall;

  @NonNull
  public final TextView tvStepTwoInstallWizard;

  @NonNull
  public final TextView tvStepTwoTile;

  @NonNull
  public final TextView tvWifiCannotInstall;

  /**
   * Declared as a plain View, so a view of any class under view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The constructor stores the
   * references without checking them, so the non-null guarantee rests on bind.
   */
  private ActivityWizardStepTwoAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStepTwoInstall, @NonNull Button btnHostRetry, @NonNull ImageView ivDevice,
      @NonNull ImageView ivEthernetSignal, @NonNull ImageView ivHostInstallStatus,
      @NonNull ImageView ivNoiseSignal, @NonNull ImageView ivWifiSignal,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout llHostInfo,
      @NonNull LinearLayout llHostInstall, @NonNull LinearLayout llHostLoading,
      @NonNull LinearLayout llHostRetry, @NonNull LinearLayout llSignalInfo,
      @NonNull LottieAnimationView lottieHostLoading, @NonNull ShadowLayout shadowCannotInstall,
      @NonNull TitleBar titleBar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvEthernetCannotInstall, @NonNull TextView tvFaultNum,
      @NonNull TextView tvHostInstallStatus, @NonNull TextView tvHostInstallTip,
      @NonNull TextView tvNoiseCannotInstall, @NonNull TextView tvStepTwoInstallWizard,
      @NonNull TextView tvStepTwoTile, @NonNull TextView tvWifiCannotInstall,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btStepTwoInstall = btStepTwoInstall;
    this.btnHostRetry = btnHostRetry;
    this.ivDevice = ivDevice;
    this.ivEthernetSignal = ivEthernetSignal;
    this.ivHostInstallStatus = ivHostInstallStatus;
    this.ivNoiseSignal = ivNoiseSignal;
    this.ivWifiSignal = ivWifiSignal;
    this.layoutContent = layoutContent;
    this.llHostInfo = llHostInfo;
    this.llHostInstall = llHostInstall;
    this.llHostLoading = llHostLoading;
    this.llHostRetry = llHostRetry;
    this.llSignalInfo = llSignalInfo;
    this.lottieHostLoading = lottieHostLoading;
    this.shadowCannotInstall = shadowCannotInstall;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvEthernetCannotInstall = tvEthernetCannotInstall;
    this.tvFaultNum = tvFaultNum;
    this.tvHostInstallStatus = tvHostInstallStatus;
    this.tvHostInstallTip = tvHostInstallTip;
    this.tvNoiseCannotInstall = tvNoiseCannotInstall;
    this.tvStepTwoInstallWizard = tvStepTwoInstallWizard;
    this.tvStepTwoTile = tvStepTwoTile;
    this.tvWifiCannotInstall = tvWifiCannotInstall;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root held since construction. For a binding from inflate this is the newly
   * inflated view; for one from bind it is the view that was passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root gets no layout params from a parent, and
   * the caller must add it to a view hierarchy.
   */
  @NonNull
  public static ActivityWizardStepTwoAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attaching, so parent only supplies layout params for the root;
   * attaching is done by addView here instead, so bind always receives the layout's own root. A
   * true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityWizardStepTwoAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wizard_step_two_axalarmmodule, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; bind still runs on the root, not on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first absent one, so when several views are
   * missing only the earliest is reported. For example, with both iv_device and title_bar absent,
   * id is left at iv_device and that name appears in the message. Lookups search the children of
   * rootView.
   */
  @NonNull
  public static ActivityWizardStepTwoAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the failing view's id
      // for the message built after the block.
      id = R.id.bt_step_two_install;
      Button btStepTwoInstall = ViewBindings.findChildViewById(rootView, id);
      if (btStepTwoInstall == null) {
        break missingId;
      }

      id = R.id.btn_host_retry;
      Button btnHostRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnHostRetry == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_ethernet_signal;
      ImageView ivEthernetSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivEthernetSignal == null) {
        break missingId;
      }

      id = R.id.iv_host_install_status;
      ImageView ivHostInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHostInstallStatus == null) {
        break missingId;
      }

      id = R.id.iv_noise_signal;
      ImageView ivNoiseSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseSignal == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_host_info;
      LinearLayout llHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHostInfo == null) {
        break missingId;
      }

      id = R.id.ll_host_install;
      LinearLayout llHostInstall = ViewBindings.findChildViewById(rootView, id);
      if (llHostInstall == null) {
        break missingId;
      }

      id = R.id.ll_host_loading;
      LinearLayout llHostLoading = ViewBindings.findChildViewById(rootView, id);
      if (llHostLoading == null) {
        break missingId;
      }

      id = R.id.ll_host_retry;
      LinearLayout llHostRetry = ViewBindings.findChildViewById(rootView, id);
      if (llHostRetry == null) {
        break missingId;
      }

      id = R.id.ll_signal_info;
      LinearLayout llSignalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSignalInfo == null) {
        break missingId;
      }

      id = R.id.lottie_host_loading;
      LottieAnimationView lottieHostLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieHostLoading == null) {
        break missingId;
      }

      id = R.id.shadow_cannot_install;
      ShadowLayout shadowCannotInstall = ViewBindings.findChildViewById(rootView, id);
      if (shadowCannotInstall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_ethernet_cannot_install;
      TextView tvEthernetCannotInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvEthernetCannotInstall == null) {
        break missingId;
      }

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_host_install_status;
      TextView tvHostInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHostInstallStatus == null) {
        break missingId;
      }

      id = R.id.tv_host_install_tip;
      TextView tvHostInstallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHostInstallTip == null) {
        break missingId;
      }

      id = R.id.tv_noise_cannot_install;
      TextView tvNoiseCannotInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseCannotInstall == null) {
        break missingId;
      }

      id = R.id.tv_step_two_install_wizard;
      TextView tvStepTwoInstallWizard = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoInstallWizard == null) {
        break missingId;
      }

      id = R.id.tv_step_two_tile;
      TextView tvStepTwoTile = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoTile == null) {
        break missingId;
      }

      id = R.id.tv_wifi_cannot_install;
      TextView tvWifiCannotInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCannotInstall == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. A root that is not a LinearLayout fails at
      // this cast with ClassCastException, after all children were found.
      return new ActivityWizardStepTwoAxalarmmoduleBinding((LinearLayout) rootView,
          btStepTwoInstall, btnHostRetry, ivDevice, ivEthernetSignal, ivHostInstallStatus,
          ivNoiseSignal, ivWifiSignal, layoutContent, llHostInfo, llHostInstall, llHostLoading,
          llHostRetry, llSignalInfo, lottieHostLoading, shadowCannotInstall, titleBar, tvDeviceName,
          tvEthernetCannotInstall, tvFaultNum, tvHostInstallStatus, tvHostInstallTip,
          tvNoiseCannotInstall, tvStepTwoInstallWizard, tvStepTwoTile, tvWifiCannotInstall,
          viewDivider);
    }
    // Converts the numeric id into its full package:type/entry resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
