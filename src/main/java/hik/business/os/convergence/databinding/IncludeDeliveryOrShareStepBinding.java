/*
 * Binds the step indicator of the delivery or share flow, giving fields for the numbered steps,
 * their dividers and the roots of the later steps. inflate builds the indicator from its layout
 * and passes its root to bind. bind resolves seven ids in a fixed order and returns a binding only
 * when all are found. Otherwise the first absent id ends the search and is named in the exception.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_delivery_or_share_step, the step indicator included as delivery_or_share_step in
 * fragment_delivery: the numbered steps 1 to 3, the dividers before steps 2 and 3, and the roots of steps 3 and 4.
 */
public final class IncludeDeliveryOrShareStepBinding implements ViewBinding {
  /**
   * Root of the indicator as given to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView handoverStep1;

  @NonNull
  public final TextView handoverStep2;

  /**
   * Typed as plain View, like the other divider and both step roots, so only View methods apply to
   * them without a cast.
   */
  @NonNull
  public final View handoverStep2Divider;

  @NonNull
  public final TextView handoverStep3;

  @NonNull
  public final View handoverStep3Divider;

  @NonNull
  public final View handoverStep3Root;

  @NonNull
  public final View handoverStep4Root;

  /**
   * Private; bind calls it only after all seven lookups succeed, so no field is null.
   */
  private IncludeDeliveryOrShareStepBinding(@NonNull View rootView,
      @NonNull TextView handoverStep1,
      @NonNull TextView handoverStep2,
      @NonNull View handoverStep2Divider,
      @NonNull TextView handoverStep3,
      @NonNull View handoverStep3Divider,
      @NonNull View handoverStep3Root,
      @NonNull View handoverStep4Root) {
    this.rootView = rootView;
    this.handoverStep1 = handoverStep1;
    this.handoverStep2 = handoverStep2;
    this.handoverStep2Divider = handoverStep2Divider;
    this.handoverStep3 = handoverStep3;
    this.handoverStep3Divider = handoverStep3Divider;
    this.handoverStep3Root = handoverStep3Root;
    this.handoverStep4Root = handoverStep4Root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeliveryOrShareStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeliveryOrShareStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the indicator itself rather than the parent, and bind
    // needs it as the root; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.include_delivery_or_share_step, parent, false);
    // A non-null parent is required when attachToParent is true; the indicator is then added as
    // its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeDeliveryOrShareStepBinding bind(@NonNull View rootView) {
    // id holds each id as it is searched, in the order step1, step2, step2 divider, step3, step3
    // divider, step3 root, step4 root.
    int id;
    // For example, if handover_step1 through handover_step3 are found but handover_step3_divider
    // is not, the break leaves id at R.id.handover_step3_divider. The message names that id, and
    // the two root lookups after it never run.
    missingId: {
      id = R.id.handover_step1;
      TextView handoverStep1 = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep1 == null) {
        break missingId;
      }

      id = R.id.handover_step2;
      TextView handoverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep2 == null) {
        break missingId;
      }

      id = R.id.handover_step2_divider;
      View handoverStep2Divider = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep2Divider == null) {
        break missingId;
      }

      id = R.id.handover_step3;
      TextView handoverStep3 = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep3 == null) {
        break missingId;
      }

      id = R.id.handover_step3_divider;
      View handoverStep3Divider = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep3Divider == null) {
        break missingId;
      }

      id = R.id.handover_step3_root;
      View handoverStep3Root = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep3Root == null) {
        break missingId;
      }

      id = R.id.handover_step4_root;
      View handoverStep4Root = ViewBindings.findChildViewById(rootView, id);
      if (handoverStep4Root == null) {
        break missingId;
      }

      return new IncludeDeliveryOrShareStepBinding(rootView, handoverStep1, handoverStep2, handoverStep2Divider, handoverStep3, handoverStep3Divider, handoverStep3Root, handoverStep4Root);
    }
    // The id left by the break is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
