/*
 * Binds the signal-test wizard screen's layout to typed view references, so callers reach its
 * buttons, indicator images, texts, step view and the nested loading and retry panels without
 * repeated id lookups. Either inflate method builds the view tree from the layout resource and
 * hands its root to bind. bind resolves every child by id, binds the two included panels through
 * their own binding classes, and then calls the private constructor. Once built, the object holds
 * final references to views from that single tree, so it stays valid as long as the tree does.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, directly or through inflate, so every reference exposed here was
 * found in one and the same inflated tree.
 */
public final class FragmentWizardSignalTestAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignalNext;

  @NonNull
  public final Button btnSignalStop;

  /**
   * Wraps the included loading panel, whose own children were resolved when this object was built,
   * so a missing child inside the panel also makes bind fail.
   */
  @NonNull
  public final AxAlarmWizardLoadingBinding fragmentSignalLoadingLayout;

  @NonNull
  public final AxAlarmWizardRetryBinding fragmentSignalRetryLayout;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivRed;

  /**
   * Holds the same object as the root view, not a separate child, so changes made through it apply
   * to the whole screen.
   */
  @NonNull
  public final LinearLayout llSignalContainer;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final RelativeLayout rlStepView;

  @NonNull
  public final ScrollView scrollSignalTest;

  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TextView tvCanInstall;

  @NonNull
  public final TextView tvCurrentSignal;

  @NonNull
  public final TextView tvFlickerGreen;

  @NonNull
  public final TextView tvFlickerOrange;

  @NonNull
  public final TextView tvFlickerRed;

  @NonNull
  public final TextView tvInstallDisable;

  @NonNull
  public final TextView tvInstallSuggest;

  @NonNull
  public final TextView tvSignalTesting;

  /**
   * Only stores the references; all null checks happen in bind before this is reached.
   */
  private FragmentWizardSignalTestAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSignalNext, @NonNull Button btnSignalStop,
      @NonNull AxAlarmWizardLoadingBinding fragmentSignalLoadingLayout,
      @NonNull AxAlarmWizardRetryBinding fragmentSignalRetryLayout, @NonNull ImageView ivGreen,
      @NonNull ImageView ivOrange, @NonNull ImageView ivRed, @NonNull LinearLayout llSignalContainer,
      @NonNull RelativeLayout rlBottomBtn, @NonNull RelativeLayout rlStepView,
      @NonNull ScrollView scrollSignalTest, @NonNull StepView1 stepView, @NonNull TextView tvCanInstall,
      @NonNull TextView tvCurrentSignal, @NonNull TextView tvFlickerGreen,
      @NonNull TextView tvFlickerOrange, @NonNull TextView tvFlickerRed,
      @NonNull TextView tvInstallDisable, @NonNull TextView tvInstallSuggest,
      @NonNull TextView tvSignalTesting) {
    this.rootView = rootView;
    this.btnSignalNext = btnSignalNext;
    this.btnSignalStop = btnSignalStop;
    this.fragmentSignalLoadingLayout = fragmentSignalLoadingLayout;
    this.fragmentSignalRetryLayout = fragmentSignalRetryLayout;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivRed = ivRed;
    this.llSignalContainer = llSignalContainer;
    this.rlBottomBtn = rlBottomBtn;
    this.rlStepView = rlStepView;
    this.scrollSignalTest = scrollSignalTest;
    this.stepView = stepView;
    this.tvCanInstall = tvCanInstall;
    this.tvCurrentSignal = tvCurrentSignal;
    this.tvFlickerGreen = tvFlickerGreen;
    this.tvFlickerOrange = tvFlickerOrange;
    this.tvFlickerRed = tvFlickerRed;
    this.tvInstallDisable = tvInstallDisable;
    this.tvInstallSuggest = tvInstallSuggest;
    this.tvSignalTesting = tvSignalTesting;
  }

  /**
   * Returns the outermost view of the tree, the one a caller places on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root is not attached anywhere and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentWizardSignalTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardSignalTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here and done by hand below. Passing parent still lets the
    // inflater build the root's layout parameters for that parent type.
    View root = inflater.inflate(R.layout.fragment_wizard_signal_test_axalarmmodule, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id in a fixed order and fails on the first one
   * that is absent. rootView itself must be a LinearLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentWizardSignalTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being checked, so after any break it names exactly the view that was
    // not found. For example, if the stop button is absent, id still equals R.id.btn_signal_stop
    // when the block exits.
    missingId: {
      id = R.id.btn_signal_next;
      Button btnSignalNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSignalNext == null) {
        break missingId;
      }

      id = R.id.btn_signal_stop;
      Button btnSignalStop = ViewBindings.findChildViewById(rootView, id);
      if (btnSignalStop == null) {
        break missingId;
      }

      id = R.id.fragment_signal_loading_layout;
      View fragmentSignalLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignalLoadingLayout == null) {
        break missingId;
      }
      // The included view is passed to the nested binding at once, so an error inside the loading
      // panel surfaces before the remaining views of this screen are checked.
      AxAlarmWizardLoadingBinding binding_fragmentSignalLoadingLayout = AxAlarmWizardLoadingBinding.bind(fragmentSignalLoadingLayout);

      id = R.id.fragment_signal_retry_layout;
      View fragmentSignalRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignalRetryLayout == null) {
        break missingId;
      }
      AxAlarmWizardRetryBinding binding_fragmentSignalRetryLayout = AxAlarmWizardRetryBinding.bind(fragmentSignalRetryLayout);

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      // The signal container is the root itself, so it needs no lookup and can never be reported
      // as missing.
      LinearLayout llSignalContainer = (LinearLayout) rootView;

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

      id = R.id.scroll_signal_test;
      ScrollView scrollSignalTest = ViewBindings.findChildViewById(rootView, id);
      if (scrollSignalTest == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_can_install;
      TextView tvCanInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvCanInstall == null) {
        break missingId;
      }

      id = R.id.tv_current_signal;
      TextView tvCurrentSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSignal == null) {
        break missingId;
      }

      id = R.id.tv_flicker_green;
      TextView tvFlickerGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFlickerGreen == null) {
        break missingId;
      }

      id = R.id.tv_flicker_orange;
      TextView tvFlickerOrange = ViewBindings.findChildViewById(rootView, id);
      if (tvFlickerOrange == null) {
        break missingId;
      }

      id = R.id.tv_flicker_red;
      TextView tvFlickerRed = ViewBindings.findChildViewById(rootView, id);
      if (tvFlickerRed == null) {
        break missingId;
      }

      id = R.id.tv_install_disable;
      TextView tvInstallDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDisable == null) {
        break missingId;
      }

      id = R.id.tv_install_suggest;
      TextView tvInstallSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuggest == null) {
        break missingId;
      }

      id = R.id.tv_signal_testing;
      TextView tvSignalTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTesting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; in that case the block never falls through to
      // the error path.
      return new FragmentWizardSignalTestAxalarmmoduleBinding((LinearLayout) rootView, btnSignalNext,
          btnSignalStop, binding_fragmentSignalLoadingLayout, binding_fragmentSignalRetryLayout,
          ivGreen, ivOrange, ivRed, llSignalContainer, rlBottomBtn, rlStepView, scrollSignalTest,
          stepView, tvCanInstall, tvCurrentSignal, tvFlickerGreen, tvFlickerOrange, tvFlickerRed,
          tvInstallDisable, tvInstallSuggest, tvSignalTesting);
    }
    // Converts the numeric id into its full resource name, so the message says which layout entry
    // is missing rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
