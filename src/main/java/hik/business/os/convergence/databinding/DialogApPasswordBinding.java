/*
 * Binds the AP password dialog's root to its five controls. bind looks them up in alphabetical id
 * order (clear_img, close_iv, confirm_btn, eye_icon, password_edit). The first missing one ends
 * the lookup with an exception, and the constructor runs only when all five are present. The
 * caller reads and changes the views through the public fields and shows the dialog through
 * getRoot.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_ap_password: the AP password dialog: the password field, its show/hide eye and clear button, confirm and close.
 */
public final class DialogApPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * clearImg, closeIv and eyeIcon are all ImageViews, so the compiler cannot catch them being
   * passed to the constructor in the wrong order.
   */
  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final ImageView closeIv;

  /**
   * The only Button here; a plain TextView under confirm_btn would fail the unchecked cast in
   * bind.
   */
  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView eyeIcon;

  /**
   * Typed EditText, so callers can read getText() and set an input type directly.
   */
  @NonNull
  public final EditText passwordEdit;

  private DialogApPasswordBinding(@NonNull View rootView,
      @NonNull ImageView clearImg,
      @NonNull ImageView closeIv,
      @NonNull Button confirmBtn,
      @NonNull ImageView eyeIcon,
      @NonNull EditText passwordEdit) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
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
    // Reassigned before each lookup, so after a break it names the failed id.
    int id;
    missingId: {
      id = R.id.clear_img;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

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

      // Reached only if all five lookups succeeded.
      return new DialogApPasswordBinding(rootView, clearImg, closeIv, confirmBtn, eyeIcon, passwordEdit);
    }
    // Example: a layout without eye_icon produces a message ending in ":id/eye_icon", after
    // clear_img, close_iv and confirm_btn were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
