/*
 * Binds the volume-test wizard screen's layout to typed view references. These cover the next
 * button, three frame, image and text groups for low, middle and high volume, the scroll area, the
 * step view, and the nested loading and retry panels. Inflation builds the tree from the layout
 * resource and passes its root to bind, which resolves each child by id and binds both included
 * panels through their own binding classes before constructing the object. A missing view stops
 * bind with a NullPointerException that names it, so a returned instance has every field set.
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

/**
 * Each field refers into the single tree whose root getRoot returns; nothing here recreates views.
 */
public final class FragmentWizardVolumeTestAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVolumeNext;

  @NonNull
  public final FrameLayout flVolumeHigh;

  @NonNull
  public final FrameLayout flVolumeLow;

  @NonNull
  public final FrameLayout flVolumeMiddle;

  /**
   * Wraps the included loading panel, which was bound while this screen was bound, so its views
   * are reached through this object rather than by fresh lookups.
   */
  @NonNull
  public final AxAlarmWizardLoadingBinding fragmentVolumeLoadingLayout;

  @NonNull
  public final AxAlarmWizardRetryBinding fragmentVolumeRetryLayout;

  @NonNull
  public final ImageView ivVolumeHigh;

  @NonNull
  public final ImageView ivVolumeLow;

  @NonNull
  public final ImageView ivVolumeMiddle;

  /**
   * Unlike the signal-test screen's container, this one is a separate child found by id, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout llAlarmVolume;

  @NonNull
  public final RelativeLayout rlBottomButton;

  @NonNull
  public final RelativeLayout rlStepView;

  @NonNull
  public final ScrollView scrollVolumeTest;

  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TextView tvVolumeHigh;

  @NonNull
  public final TextView tvVolumeLow;

  @NonNull
  public final TextView tvVolumeMiddle;

  @NonNull
  public final TextView tvVolumeTest;

  /**
   * Private: callers obtain instances through bind or inflate, which ensure every argument is
   * non-null.
   */
  private FragmentWizardVolumeTestAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVolumeNext, @NonNull FrameLayout flVolumeHigh,
      @NonNull FrameLayout flVolumeLow, @NonNull FrameLayout flVolumeMiddle,
      @NonNull AxAlarmWizardLoadingBinding fragmentVolumeLoadingLayout,
      @NonNull AxAlarmWizardRetryBinding fragmentVolumeRetryLayout, @NonNull ImageView ivVolumeHigh,
      @NonNull ImageView ivVolumeLow, @NonNull ImageView ivVolumeMiddle,
      @NonNull LinearLayout llAlarmVolume, @NonNull RelativeLayout rlBottomButton,
      @NonNull RelativeLayout rlStepView, @NonNull ScrollView scrollVolumeTest,
      @NonNull StepView1 stepView, @NonNull TextView tvVolumeHigh, @NonNull TextView tvVolumeLow,
      @NonNull TextView tvVolumeMiddle, @NonNull TextView tvVolumeTest) {
    this.rootView = rootView;
    this.btnVolumeNext = btnVolumeNext;
    this.flVolumeHigh = flVolumeHigh;
    this.flVolumeLow = flVolumeLow;
    this.flVolumeMiddle = flVolumeMiddle;
    this.fragmentVolumeLoadingLayout = fragmentVolumeLoadingLayout;
    this.fragmentVolumeRetryLayout = fragmentVolumeRetryLayout;
    this.ivVolumeHigh = ivVolumeHigh;
    this.ivVolumeLow = ivVolumeLow;
    this.ivVolumeMiddle = ivVolumeMiddle;
    this.llAlarmVolume = llAlarmVolume;
    this.rlBottomButton = rlBottomButton;
    this.rlStepView = rlStepView;
    this.scrollVolumeTest = scrollVolumeTest;
    this.stepView = stepView;
    this.tvVolumeHigh = tvVolumeHigh;
    this.tvVolumeLow = tvVolumeLow;
    this.tvVolumeMiddle = tvVolumeMiddle;
    this.tvVolumeTest = tvVolumeTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving placement to the caller.
   */
  @NonNull
  public static FragmentWizardVolumeTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardVolumeTestAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. The parent is still
    // passed so the root gets layout parameters suited to it, and the optional add happens next.
    View root = inflater.inflate(R.layout.fragment_wizard_volume_test_axalarmmodule, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in a fixed order and throws on the first one
   * missing. rootView has to be a LinearLayout, because it is cast to one when the object is
   * built.
   */
  @NonNull
  public static FragmentWizardVolumeTestAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup first writes its id into id, so when a break leaves the labeled block, the
    // shared error code below can name the failing view. If only fl_volume_middle were absent, the
    // high and low frames would be found and id would hold R.id.fl_volume_middle at exit.
    missingId: {
      id = R.id.btn_volume_next;
      Button btnVolumeNext = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeNext == null) {
        break missingId;
      }

      id = R.id.fl_volume_high;
      FrameLayout flVolumeHigh = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeHigh == null) {
        break missingId;
      }

      id = R.id.fl_volume_low;
      FrameLayout flVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeLow == null) {
        break missingId;
      }

      id = R.id.fl_volume_middle;
      FrameLayout flVolumeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeMiddle == null) {
        break missingId;
      }

      id = R.id.fragment_volume_loading_layout;
      View fragmentVolumeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVolumeLoadingLayout == null) {
        break missingId;
      }
      // Binding the include immediately means a problem inside the loading panel is reported
      // before the rest of this screen's views are looked up.
      AxAlarmWizardLoadingBinding binding_fragmentVolumeLoadingLayout = AxAlarmWizardLoadingBinding.bind(fragmentVolumeLoadingLayout);

      id = R.id.fragment_volume_retry_layout;
      View fragmentVolumeRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVolumeRetryLayout == null) {
        break missingId;
      }
      AxAlarmWizardRetryBinding binding_fragmentVolumeRetryLayout = AxAlarmWizardRetryBinding.bind(fragmentVolumeRetryLayout);

      id = R.id.iv_volume_high;
      ImageView ivVolumeHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeHigh == null) {
        break missingId;
      }

      id = R.id.iv_volume_low;
      ImageView ivVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeLow == null) {
        break missingId;
      }

      id = R.id.iv_volume_middle;
      ImageView ivVolumeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMiddle == null) {
        break missingId;
      }

      // Looked up like any other child, so it may be reported as the missing view if the layout
      // lacks it.
      id = R.id.ll_alarm_volume;
      LinearLayout llAlarmVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmVolume == null) {
        break missingId;
      }

      id = R.id.rl_bottom_button;
      RelativeLayout rlBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomButton == null) {
        break missingId;
      }

      id = R.id.rl_step_view;
      RelativeLayout rlStepView = ViewBindings.findChildViewById(rootView, id);
      if (rlStepView == null) {
        break missingId;
      }

      id = R.id.scroll_volume_test;
      ScrollView scrollVolumeTest = ViewBindings.findChildViewById(rootView, id);
      if (scrollVolumeTest == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_volume_high;
      TextView tvVolumeHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeHigh == null) {
        break missingId;
      }

      id = R.id.tv_volume_low;
      TextView tvVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLow == null) {
        break missingId;
      }

      id = R.id.tv_volume_middle;
      TextView tvVolumeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeMiddle == null) {
        break missingId;
      }

      id = R.id.tv_volume_test;
      TextView tvVolumeTest = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTest == null) {
        break missingId;
      }

      // Reachable only after all lookups succeed, which is why the code after the block runs only
      // on a break.
      return new FragmentWizardVolumeTestAxalarmmoduleBinding((LinearLayout) rootView, btnVolumeNext,
          flVolumeHigh, flVolumeLow, flVolumeMiddle, binding_fragmentVolumeLoadingLayout,
          binding_fragmentVolumeRetryLayout, ivVolumeHigh, ivVolumeLow, ivVolumeMiddle,
          llAlarmVolume, rlBottomButton, rlStepView, scrollVolumeTest, stepView, tvVolumeHigh,
          tvVolumeLow, tvVolumeMiddle, tvVolumeTest);
    }
    // Turns the integer id back into its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
