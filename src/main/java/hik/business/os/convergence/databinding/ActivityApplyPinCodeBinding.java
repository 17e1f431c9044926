/*
 * Gives callers direct references to the three views of the PIN code page, so they reach the two
 * buttons and the input field without repeated lookups. The constructor is private and there is no
 * inflate here, so every instance comes from bind called on a root that was inflated elsewhere;
 * getRoot hands back that same root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_apply_pin_code: the peripheral PIN code application page.
 */
public final class ActivityApplyPinCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView applyPinCodeBtn;

  @NonNull
  public final TextView deviceUpgradeButton;

  @NonNull
  public final EditText pinCodeEt;

  private ActivityApplyPinCodeBinding(@NonNull View rootView,
      @NonNull TextView applyPinCodeBtn,
      @NonNull TextView deviceUpgradeButton,
      @NonNull EditText pinCodeEt) {
    this.rootView = rootView;
    this.applyPinCodeBtn = applyPinCodeBtn;
    this.deviceUpgradeButton = deviceUpgradeButton;
    this.pinCodeEt = pinCodeEt;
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
  public static ActivityApplyPinCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the view that was not found. If only
    // pin_code_et is absent, the first two lookups succeed and the message names pin_code_et.
    int id;
    missingId: {
      id = R.id.apply_pin_code_btn;
      TextView applyPinCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyPinCodeBtn == null) {
        break missingId;
      }

      id = R.id.device_upgrade_button;
      TextView deviceUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpgradeButton == null) {
        break missingId;
      }

      id = R.id.pin_code_et;
      EditText pinCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEt == null) {
        break missingId;
      }

      return new ActivityApplyPinCodeBinding(rootView, applyPinCodeBtn, deviceUpgradeButton, pinCodeEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
