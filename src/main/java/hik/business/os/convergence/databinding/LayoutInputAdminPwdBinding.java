/*
 * Gives typed access to the password field, confirm button and close icon of an already inflated
 * admin-password layout. bind looks up the three ids in the order close, ok, password_input and
 * builds the binding only if all three are found. Otherwise it throws naming the first missing id,
 * so every public field is non-null once construction succeeds.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/**
 * View binding of layout layout_input_admin_pwd: the admin password input of a dialog, its confirm and close buttons.
 */
public final class LayoutInputAdminPwdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button ok;

  /**
   * bind casts the found view to ClearEditTextWithWarning, so the layout must declare this type or
   * a subclass under password_input.
   */
  @NonNull
  public final ClearEditTextWithWarning passwordInput;

  private LayoutInputAdminPwdBinding(@NonNull View rootView,
      @NonNull ImageView close,
      @NonNull Button ok,
      @NonNull ClearEditTextWithWarning passwordInput) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.passwordInput = passwordInput;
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
  public static LayoutInputAdminPwdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if ok is missing, close was found first, password_input is never searched, and the message
    // names ok.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.password_input;
      ClearEditTextWithWarning passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      return new LayoutInputAdminPwdBinding(rootView, close, ok, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
