/*
 * Wraps the fragment_wizard_device_test_axalarmmodule layout in a typed holder of its views.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated root to bind. Both paths end in bind, which finds every required child by id, wraps the
 * two included sub-layouts in their own bindings, and passes everything to the private
 * constructor. A successful bind yields an object whose fields are all non-null. A missing view
 * stops binding with a NullPointerException naming the first absent id, and no partial binding is
 * returned.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.stepview.StepView1;
import hik.common.os.dynamicmedia.MediaView;

/**
 * View binding for the layout
 * {@link R.layout#fragment_wizard_device_test_axalarmmodule}.
 */
public final class FragmentWizardDeviceTestAxalarmmoduleBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the passed
   * root to RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeviceTestNext;

  @NonNull
  public final Button btnDeviceTestStop;

  @NonNull
  public final TextView deviceTestContentTv;

  /**
   * Binding for the included loading sub-layout, built by AxAlarmWizardLoadingBinding.bind from
   * the view carrying device_test_loading_layout, so its children are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final AxAlarmWizardLoadingBinding deviceTestLoadingLayout;

  /**
   * A custom view type from the dynamicmedia package; bind only checks that a view with this id
   * exists and casts it, and configures nothing on it.
   */
  @NonNull
  public final MediaView deviceTestMediaView;

  /**
   * Built the same way as the loading layout: the view with device_test_retry_layout is wrapped by
   * AxAlarmWizardRetryBinding.bind before this binding is constructed.
   */
  @NonNull
  public final AxAlarmWizardRetryBinding deviceTestRetryLayout;

  @NonNull
  public final LinearLayout deviceTestSensitivityLl;

  @NonNull
  public final TextView deviceTestTipTv;

  /**
   * The three sensitivity frames and the three sensitivity text views are separate fields with
   * separate ids, each looked up on its own, so removing any one of them from the layout makes
   * bind fail.
   */
  @NonNull
  public final FrameLayout flSensitivityHigh;

  @NonNull
  public final FrameLayout flSensitivityLow;

  @NonNull
  public final FrameLayout flSensitivityMiddle;

  @NonNull
  public final ImageView ivDeviceTestView;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final RelativeLayout rlStepView;

  @NonNull
  public final RelativeLayout rlTestMediaView;

  @NonNull
  public final ScrollView scrollDeviceTest;

  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TextView tvDeviceTest;

  @NonNull
  public final TextView tvSensitivityHigh;

  @NonNull
  public final TextView tvSensitivityLow;

  @NonNull
  public final TextView tvSensitivityMiddle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores references and performs no checks of its own.
   */
  private FragmentWizardDeviceTestAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeviceTestNext, @NonNull Button btnDeviceTestStop,
      @NonNull TextView deviceTestContentTv,
      @NonNull AxAlarmWizardLoadingBinding deviceTestLoadingLayout,
      @NonNull MediaView deviceTestMediaView,
      @NonNull AxAlarmWizardRetryBinding deviceTestRetryLayout,
      @NonNull LinearLayout deviceTestSensitivityLl, @NonNull TextView deviceTestTipTv,
      @NonNull FrameLayout flSensitivityHigh, @NonNull FrameLayout flSensitivityLow,
      @NonNull FrameLayout flSensitivityMiddle, @NonNull ImageView ivDeviceTestView,
      @NonNull RelativeLayout rlBottomBtn, @NonNull RelativeLayout rlStepView,
      @NonNull RelativeLayout rlTestMediaView, @NonNull ScrollView scrollDeviceTest,
      @NonNull StepView1 stepView, @NonNull TextView tvDeviceTest,
      @NonNull TextView tvSensitivityHigh, @NonNull TextView tvSensitivityLow,
      @NonNull TextView tvSensitivityMiddle) {
    this.rootView = rootView;
    this.btnDeviceTestNext = btnDeviceTestNext;
    this.btnDeviceTestStop = btnDeviceTestStop;
    this.deviceTestContentTv = deviceTestContentTv;
    this.deviceTestLoadingLayout = deviceTestLoadingLayout;
    this.deviceTestMediaView = deviceTestMediaView;
    this.deviceTestRetryLayout = deviceTestRetryLayout;
    this.deviceTestSensitivityLl = deviceTestSensitivityLl;
    this.deviceTestTipTv = deviceTestTipTv;
    this.flSensitivityHigh = flSensitivityHigh;
    this.flSensitivityLow = flSensitivityLow;
    this.flSensitivityMiddle = flSensitivityMiddle;
    this.ivDeviceTestView = ivDeviceTestView;
    this.rlBottomBtn = rlBottomBtn;
    this.rlStepView = rlStepView;
    this.rlTestMediaView = rlTestMediaView;
    this.scrollDeviceTest = scrollDeviceTest;
    this.stepView = stepView;
    this.tvDeviceTest = tvDeviceTest;
    this.tvSensitivityHigh = tvSensitivityHigh;
    this.tvSensitivityLow = tvSensitivityLow;
    this.tvSensitivityMiddle = tvSensitivityMiddle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout and returns the same
   * instance on every call, the one bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentWizardDeviceTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params during inflation and the view is attached through addView afterwards. With attachToRoot
   * false, LayoutInflater returns the inflated layout rather than the parent, and bind needs that
   * layout. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentWizardDeviceTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_device_test_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose subtree holds the expected ids.
   * ViewBindings.findChildViewById searches the descendants of rootView for each id, and the
   * generic call infers the cast from the local variable's type.
   */
  @NonNull
  public static FragmentWizardDeviceTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The id is assigned before each lookup, so after a break it still holds the id that failed.
    // For example, if every view up to device_test_tip_tv exists but that one does not, id is
    // R.id.device_test_tip_tv and the later ids are never checked.
    missingId: {
      id = R.id.btn_device_test_next;
      Button btnDeviceTestNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceTestNext == null) {
        break missingId;
      }

      id = R.id.btn_device_test_stop;
      Button btnDeviceTestStop = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceTestStop == null) {
        break missingId;
      }

      id = R.id.device_test_content_tv;
      TextView deviceTestContentTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestContentTv == null) {
        break missingId;
      }

      id = R.id.device_test_loading_layout;
      View deviceTestLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestLoadingLayout == null) {
        break missingId;
      }
      // The included layout's own bind runs immediately, so a view missing inside that sub-layout
      // makes its bind throw, not the message at the end of this method.
      AxAlarmWizardLoadingBinding binding_deviceTestLoadingLayout = AxAlarmWizardLoadingBinding.bind(deviceTestLoadingLayout);

      id = R.id.device_test_media_view;
      MediaView deviceTestMediaView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestMediaView == null) {
        break missingId;
      }

      id = R.id.device_test_retry_layout;
      View deviceTestRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestRetryLayout == null) {
        break missingId;
      }
      AxAlarmWizardRetryBinding binding_deviceTestRetryLayout = AxAlarmWizardRetryBinding.bind(deviceTestRetryLayout);

      id = R.id.device_test_sensitivity_ll;
      LinearLayout deviceTestSensitivityLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestSensitivityLl == null) {
        break missingId;
      }

      id = R.id.device_test_tip_tv;
      TextView deviceTestTipTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestTipTv == null) {
        break missingId;
      }

      id = R.id.fl_sensitivity_high;
      FrameLayout flSensitivityHigh = ViewBindings.findChildViewById(rootView, id);
      if (flSensitivityHigh == null) {
        break missingId;
      }

      id = R.id.fl_sensitivity_low;
      FrameLayout flSensitivityLow = ViewBindings.findChildViewById(rootView, id);
      if (flSensitivityLow == null) {
        break missingId;
      }

      id = R.id.fl_sensitivity_middle;
      FrameLayout flSensitivityMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flSensitivityMiddle == null) {
        break missingId;
      }

      id = R.id.iv_device_test_view;
      ImageView ivDeviceTestView = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTestView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.rl_step_view;
      RelativeLayout rlStepView = ViewBindings.findChildViewById(rootView, id);
      if (rlStepView == null) {
        break missingId;
      }

      id = R.id.rl_test_media_view;
      RelativeLayout rlTestMediaView = ViewBindings.findChildViewById(rootView, id);
      if (rlTestMediaView == null) {
        break missingId;
      }

      id = R.id.scroll_device_test;
      ScrollView scrollDeviceTest = ViewBindings.findChildViewById(rootView, id);
      if (scrollDeviceTest == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_device_test;
      TextView tvDeviceTest = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTest == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_high;
      TextView tvSensitivityHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityHigh == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_low;
      TextView tvSensitivityLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityLow == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_middle;
      TextView tvSensitivityMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityMiddle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws ClassCastException rather than
      // NullPointerException if rootView is not a RelativeLayout.
      return new FragmentWizardDeviceTestAxalarmmoduleBinding((RelativeLayout) rootView,
          btnDeviceTestNext, btnDeviceTestStop, deviceTestContentTv,
          binding_deviceTestLoadingLayout, deviceTestMediaView, binding_deviceTestRetryLayout,
          deviceTestSensitivityLl, deviceTestTipTv, flSensitivityHigh, flSensitivityLow,
          flSensitivityMiddle, ivDeviceTestView, rlBottomBtn, rlStepView, rlTestMediaView,
          scrollDeviceTest, stepView, tvDeviceTest, tvSensitivityHigh, tvSensitivityLow,
          tvSensitivityMiddle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text identifies the missing view by name instead of by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
