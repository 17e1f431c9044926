package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/**
 * View binding of layout layout_input_admin_pwd: the admin password input of a dialog.
 */
public final class LayoutInputAdminPwdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClearEditTextWithWarning passwordInput;

  private LayoutInputAdminPwdBinding(@NonNull View rootView,
      @NonNull ClearEditTextWithWarning passwordInput) {
    this.rootView = rootView;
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
    missingId: {
      id = R.id.password_input;
      ClearEditTextWithWarning passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      return new LayoutInputAdminPwdBinding(rootView, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
