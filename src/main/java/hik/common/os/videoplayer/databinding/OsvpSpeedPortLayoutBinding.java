/*
 * Gives typed access to the osvp_speed_port_layout layout: a ConstraintLayout root with a TextView
 * cancel_button and a LinearLayout option_layout. Both inflate overloads pass the new tree to
 * bind, which checks cancel_button first, then option_layout, and returns a binding only when both
 * exist. Compared with OsvpSpeedLandLayoutBinding, it shares option_layout but has cancelButton in
 * place of titleTv.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpSpeedPortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; a view of an incompatible class under cancel_button makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout optionLayout;

  private OsvpSpeedPortLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout optionLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.optionLayout = optionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpSpeedPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpSpeedPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent serves only for layout params here.
    View root = inflater.inflate(R.layout.osvp_speed_port_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpSpeedPortLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      return new OsvpSpeedPortLayoutBinding((ConstraintLayout) rootView, cancelButton,
          optionLayout);
    }
    // If cancel_button is missing, option_layout is never looked up and the message names
    // cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
