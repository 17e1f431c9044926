/*
 * Wraps the fragment_wizard_device_test_multi_axalarmmodule layout in a typed holder of its views,
 * using the same inflate-then-bind path as the single-device binding. Both inflate methods end in
 * bind, which finds each of twenty child views by id and passes them to the private constructor.
 * No included sub-layout is wrapped here, so every field is a plain view. Any missing id aborts
 * with a NullPointerException naming the first one absent in lookup order.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.stepview.StepView1;

/**
 * View binding for the layout
 * {@link R.layout#fragment_wizard_device_test_multi_axalarmmodule}.
 */
public final class FragmentWizardDeviceTestMultiAxalarmmoduleBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned by getRoot; bind casts the given root
   * to RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeviceTestNext;

  @NonNull
  public final Button btnDeviceTestStop;

  /**
   * deviceTestContainer, deviceTestLl and deviceTestMulti each have their own id and are each
   * required by bind, so none of them can be dropped from the layout without making binding fail.
   */
  @NonNull
  public final FrameLayout deviceTestContainer;

  @NonNull
  public final LinearLayout deviceTestLl;

  @NonNull
  public final LinearLayout deviceTestMulti;

  @NonNull
  public final LinearLayout deviceTestSensitivityLl;

  @NonNull
  public final TextView deviceTestTipTv;

  @NonNull
  public final FrameLayout flSensitivityHigh;

  @NonNull
  public final FrameLayout flSensitivityLow;

  @NonNull
  public final FrameLayout flSensitivityMiddle;

  /**
   * Found by id like any other view; bind only checks that it exists and attaches no adapter, so
   * setting up its pages is left to the code holding this binding.
   */
  @NonNull
  public final ViewPager2 multiDeviceTestContainer;

  @NonNull
  public final RelativeLayout multiDeviceTestLayout;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final RelativeLayout rlStepView;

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
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private FragmentWizardDeviceTestMultiAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeviceTestNext, @NonNull Button btnDeviceTestStop,
      @NonNull FrameLayout deviceTestContainer, @NonNull LinearLayout deviceTestLl,
      @NonNull LinearLayout deviceTestMulti, @NonNull LinearLayout deviceTestSensitivityLl,
      @NonNull TextView deviceTestTipTv, @NonNull FrameLayout flSensitivityHigh,
      @NonNull FrameLayout flSensitivityLow, @NonNull FrameLayout flSensitivityMiddle,
      @NonNull ViewPager2 multiDeviceTestContainer,
      @NonNull RelativeLayout multiDeviceTestLayout, @NonNull RelativeLayout rlBottomBtn,
      @NonNull RelativeLayout rlStepView, @NonNull ScrollView scrollDeviceTest,
      @NonNull StepView1 stepView, @NonNull TextView tvDeviceTest,
      @NonNull TextView tvSensitivityHigh, @NonNull TextView tvSensitivityLow,
      @NonNull TextView tvSensitivityMiddle) {
    this.rootView = rootView;
    this.btnDeviceTestNext = btnDeviceTestNext;
    this.btnDeviceTestStop = btnDeviceTestStop;
    this.deviceTestContainer = deviceTestContainer;
    this.deviceTestLl = deviceTestLl;
    this.deviceTestMulti = deviceTestMulti;
    this.deviceTestSensitivityLl = deviceTestSensitivityLl;
    this.deviceTestTipTv = deviceTestTipTv;
    this.flSensitivityHigh = flSensitivityHigh;
    this.flSensitivityLow = flSensitivityLow;
    this.flSensitivityMiddle = flSensitivityMiddle;
    this.multiDeviceTestContainer = multiDeviceTestContainer;
    this.multiDeviceTestLayout = multiDeviceTestLayout;
    this.rlBottomBtn = rlBottomBtn;
    this.rlStepView = rlStepView;
    this.scrollDeviceTest = scrollDeviceTest;
    this.stepView = stepView;
    this.tvDeviceTest = tvDeviceTest;
    this.tvSensitivityHigh = tvSensitivityHigh;
    this.tvSensitivityLow = tvSensitivityLow;
    this.tvSensitivityMiddle = tvSensitivityMiddle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout and returns the same
   * root on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentWizardDeviceTestMultiAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here so that inflate returns the layout itself for bind. The
   * parent, if given, still supplies layout params, and attaching happens through addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWizardDeviceTestMultiAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_device_test_multi_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose descendants carry the expected ids; each lookup goes through
   * ViewBindings.findChildViewById, which casts the result to the local variable's type.
   */
  @NonNull
  public static FragmentWizardDeviceTestMultiAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Because id is set before each search, a break leaves it holding the failing id. For example,
    // if multi_device_test_container is absent while all earlier views exist, id is
    // R.id.multi_device_test_container and the remaining nine lookups never run.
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

      id = R.id.device_test_container;
      FrameLayout deviceTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestContainer == null) {
        break missingId;
      }

      id = R.id.device_test_ll;
      LinearLayout deviceTestLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestLl == null) {
        break missingId;
      }

      id = R.id.device_test_multi;
      LinearLayout deviceTestMulti = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestMulti == null) {
        break missingId;
      }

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

      id = R.id.multi_device_test_container;
      ViewPager2 multiDeviceTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiDeviceTestContainer == null) {
        break missingId;
      }

      id = R.id.multi_device_test_layout;
      RelativeLayout multiDeviceTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiDeviceTestLayout == null) {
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

      // Reached only when all twenty lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException instead of the NullPointerException below.
      return new FragmentWizardDeviceTestMultiAxalarmmoduleBinding((RelativeLayout) rootView,
          btnDeviceTestNext, btnDeviceTestStop, deviceTestContainer, deviceTestLl, deviceTestMulti,
          deviceTestSensitivityLl, deviceTestTipTv, flSensitivityHigh, flSensitivityLow,
          flSensitivityMiddle, multiDeviceTestContainer, multiDeviceTestLayout, rlBottomBtn,
          rlStepView, scrollDeviceTest, stepView, tvDeviceTest, tvSensitivityHigh, tvSensitivityLow,
          tvSensitivityMiddle);
    }
    // getResourceName converts the numeric id into its full package:type/entry name so that the
    // exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
