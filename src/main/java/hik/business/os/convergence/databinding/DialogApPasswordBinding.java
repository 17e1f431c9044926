package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_ap_password: the AP password dialog: the password field and its show/hide eye.
 */
public final class DialogApPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final EditText passwordEdit;

  private DialogApPasswordBinding(@NonNull View rootView,
      @NonNull ImageView eyeIcon,
      @NonNull EditText passwordEdit) {
    this.rootView = rootView;
    this.eyeIcon = eyeIcon;
    this.passwordEdit = passwordEdit;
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
  public static DialogApPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      return new DialogApPasswordBinding(rootView, eyeIcon, passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
