/*
 * Binds the step indicator of the operator flow: three step text views, two connecting lines and
 * three ConstraintLayout Group helpers. bind runs on a root the caller has inflated and checks all
 * eight ids in a fixed order. It returns the binding only when every one is present, and otherwise
 * throws naming the first absent id. Callers then drive the indicator through these final fields.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_operator_step: the delivery/handover step indicator.
 */
public final class ItemOperatorStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * changing this group's visibility affects every view it lists.
   */
  @NonNull
  public final Group stepFourGroup;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final Group stepThreeGroup;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final Group stepTwoGroup;

  private ItemOperatorStepBinding(@NonNull View rootView,
      @NonNull View lineOne,
      @NonNull View lineTwo,
      @NonNull Group stepFourGroup,
      @NonNull TextView stepOne,
      @NonNull TextView stepThree,
      @NonNull Group stepThreeGroup,
      @NonNull TextView stepTwo,
      @NonNull Group stepTwoGroup) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.stepFourGroup = stepFourGroup;
    this.stepOne = stepOne;
    this.stepThree = stepThree;
    this.stepThreeGroup = stepThreeGroup;
    this.stepTwo = stepTwo;
    this.stepTwoGroup = stepTwoGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemOperatorStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order, not visual order, so a layout missing both step_one and
    // step_four_group reports step_four_group first.
    missingId: {
      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.step_four_group;
      // Group extends View, so the generic lookup finds it like any other child; the cast to Group
      // happens at this assignment.
      Group stepFourGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepFourGroup == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_three_group;
      Group stepThreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeGroup == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.step_two_group;
      Group stepTwoGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoGroup == null) {
        break missingId;
      }

      return new ItemOperatorStepBinding(rootView, lineOne, lineTwo, stepFourGroup, stepOne, stepThree, stepThreeGroup, stepTwo, stepTwoGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
