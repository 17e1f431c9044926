/*
 * Builds a typed holder for the views of the wizard instruction layout, whose root is a
 * LinearLayout. Both inflate overloads produce that root and pass it to bind, which looks up six
 * child views by id in a fixed order and throws if any is absent. Callers then read the public
 * final fields and getRoot instead of calling findViewById themselves.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.stepview.StepView1;
import hik.common.os.dynamicmedia.MediaView;

public final class FragmentWizardInstructionAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInstallNext;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout rlInstallNext;

  @NonNull
  public final RelativeLayout rlStepView;

  @NonNull
  public final StepView1 stepView;

  @NonNull
  public final TextView tvInstruction;

  private FragmentWizardInstructionAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInstallNext, @NonNull MediaView mediaView,
      @NonNull RelativeLayout rlInstallNext, @NonNull RelativeLayout rlStepView,
      @NonNull StepView1 stepView, @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.btnInstallNext = btnInstallNext;
    this.mediaView = mediaView;
    this.rlInstallNext = rlInstallNext;
    this.rlStepView = rlStepView;
    this.stepView = stepView;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardInstructionAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardInstructionAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, because attachToParent is
    // forced to false; attaching is done separately below so the binding is always built from the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_wizard_instruction_axalarmmodule, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardInstructionAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each break skips the return and lands after this block with id still holding the lookup that
    // failed; for instance, if media_view is absent, id equals R.id.media_view when the message is
    // built.
    missingId: {
      id = R.id.btn_install_next;
      Button btnInstallNext = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallNext == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.rl_install_next;
      RelativeLayout rlInstallNext = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallNext == null) {
        break missingId;
      }

      id = R.id.rl_step_view;
      RelativeLayout rlStepView = ViewBindings.findChildViewById(rootView, id);
      if (rlStepView == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView1 stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentWizardInstructionAxalarmmoduleBinding((LinearLayout) rootView,
          btnInstallNext, mediaView, rlInstallNext, rlStepView, stepView, tvInstruction);
    }
    // getResourceName turns the integer id into its full name, in the form package:id/entry, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
