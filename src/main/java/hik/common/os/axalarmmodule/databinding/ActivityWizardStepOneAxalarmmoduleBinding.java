/*
 * Binds the first wizard step's layout and exposes each required child as a final field. These
 * include a pull-to-refresh device list, a pull-to-refresh scroll view, loading and retry
 * includes, several text labels, an install button and a device status view. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks the views up in a fixed order
 * and wraps the two includes in their own binding types. Because the constructor is private and
 * only bind calls it, a binding exists only once every view has been found.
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

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshScrollView;
import hik.common.os.axalarmmodule.widget.AlarmDeviceStatusView;

public final class ActivityWizardStepOneAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView addDeviceRecyclerPull;

  @NonNull
  public final Button btStepOneInstall;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final LinearLayout linearAddDevice;

  @NonNull
  public final PullToRefreshScrollView scrollEmptyView;

  /**
   * Nested binding of an included layout. Its child views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final AxAlarmWizardLoadingBinding stepOneEmptyLayout;

  @NonNull
  public final LinearLayout stepOneEmptyLl;

  /**
   * Nested binding of the retry include, built by that type's own bind during lookup.
   */
  @NonNull
  public final AxAlarmWizardRetryBinding stepOneRetryLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddExtDevice;

  @NonNull
  public final TextView tvAddedNum;

  @NonNull
  public final TextView tvNoDeviceAdded;

  @NonNull
  public final TextView tvStepOneTile;

  @NonNull
  public final AlarmDeviceStatusView wizardAlarmStatusView;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * parameter.
   */
  private ActivityWizardStepOneAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView addDeviceRecyclerPull, @NonNull Button btStepOneInstall,
      @NonNull ImageView ivAddDevice, @NonNull LinearLayout linearAddDevice,
      @NonNull PullToRefreshScrollView scrollEmptyView,
      @NonNull AxAlarmWizardLoadingBinding stepOneEmptyLayout,
      @NonNull LinearLayout stepOneEmptyLl,
      @NonNull AxAlarmWizardRetryBinding stepOneRetryLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddExtDevice, @NonNull TextView tvAddedNum,
      @NonNull TextView tvNoDeviceAdded, @NonNull TextView tvStepOneTile,
      @NonNull AlarmDeviceStatusView wizardAlarmStatusView) {
    this.rootView = rootView;
    this.addDeviceRecyclerPull = addDeviceRecyclerPull;
    this.btStepOneInstall = btStepOneInstall;
    this.ivAddDevice = ivAddDevice;
    this.linearAddDevice = linearAddDevice;
    this.scrollEmptyView = scrollEmptyView;
    this.stepOneEmptyLayout = stepOneEmptyLayout;
    this.stepOneEmptyLl = stepOneEmptyLl;
    this.stepOneRetryLayout = stepOneRetryLayout;
    this.titleBar = titleBar;
    this.tvAddExtDevice = tvAddExtDevice;
    this.tvAddedNum = tvAddedNum;
    this.tvNoDeviceAdded = tvNoDeviceAdded;
    this.tvStepOneTile = tvStepOneTile;
    this.wizardAlarmStatusView = wizardAlarmStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardStepOneAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardStepOneAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. parent must be non-null
    // when attachToParent is true, because it is then used directly to add the view.
    View root = inflater.inflate(R.layout.activity_wizard_step_one_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardStepOneAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing id is reported.
    int id;
    // Only the first missing view is reported. For example, if tv_added_num is absent, the first
    // ten lookups succeed, id is then set to tv_added_num, and the break skips the rest. The
    // message names tv_added_num even if later ids are missing too.
    missingId: {
      id = R.id.add_device_recycler_pull;
      PullToRefreshRecyclerView addDeviceRecyclerPull = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceRecyclerPull == null) {
        break missingId;
      }

      id = R.id.bt_step_one_install;
      Button btStepOneInstall = ViewBindings.findChildViewById(rootView, id);
      if (btStepOneInstall == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.linear_add_device;
      LinearLayout linearAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearAddDevice == null) {
        break missingId;
      }

      id = R.id.scroll_empty_view;
      PullToRefreshScrollView scrollEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (scrollEmptyView == null) {
        break missingId;
      }

      // Fetched as a plain View, because the include is wrapped by its own binding type and not
      // stored directly.
      View stepOneEmptyLayout;
      id = R.id.step_one_empty_layout;
      stepOneEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepOneEmptyLayout == null) {
        break missingId;
      }
      // The included layout is validated here by its own bind, so a missing view inside it throws
      // before any later ids in this method are checked.
      AxAlarmWizardLoadingBinding binding_stepOneEmptyLayout = AxAlarmWizardLoadingBinding.bind(stepOneEmptyLayout);

      id = R.id.step_one_empty_ll;
      LinearLayout stepOneEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (stepOneEmptyLl == null) {
        break missingId;
      }

      View stepOneRetryLayout;
      id = R.id.step_one_retry_layout;
      stepOneRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepOneRetryLayout == null) {
        break missingId;
      }
      // As with the loading include, a missing child inside the retry layout throws from that
      // type's bind at this point.
      AxAlarmWizardRetryBinding binding_stepOneRetryLayout = AxAlarmWizardRetryBinding.bind(stepOneRetryLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_ext_device;
      TextView tvAddExtDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExtDevice == null) {
        break missingId;
      }

      id = R.id.tv_added_num;
      TextView tvAddedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedNum == null) {
        break missingId;
      }

      id = R.id.tv_no_device_added;
      TextView tvNoDeviceAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceAdded == null) {
        break missingId;
      }

      id = R.id.tv_step_one_tile;
      TextView tvStepOneTile = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTile == null) {
        break missingId;
      }

      id = R.id.wizard_alarm_status_view;
      AlarmDeviceStatusView wizardAlarmStatusView = ViewBindings.findChildViewById(rootView, id);
      if (wizardAlarmStatusView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // LinearLayouts, four TextViews), so a swap would still compile but would wire the wrong
      // views to fields.
      return new ActivityWizardStepOneAxalarmmoduleBinding((LinearLayout) rootView,
          addDeviceRecyclerPull, btStepOneInstall, ivAddDevice, linearAddDevice, scrollEmptyView,
          binding_stepOneEmptyLayout, stepOneEmptyLl, binding_stepOneRetryLayout, titleBar,
          tvAddExtDevice, tvAddedNum, tvNoDeviceAdded, tvStepOneTile, wizardAlarmStatusView);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
