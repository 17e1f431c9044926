/*
 * Gives typed access to the five child views of the new-password step; bind alone builds an
 * instance, checking the ids in a fixed order and throwing on the first one absent. It reuses the
 * ids next and tip_content from the verification-code step. They don't clash as long as each step
 * is bound on its own root, because bind searches only below the root it is given.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout forget_password_content2: the new password step of the password reset.
 */
public final class ForgetPasswordContent2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blankPlace;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final LoadingButton next;

  /**
   * password is the app's own ClearEditTextWithWarning, not a plain EditText, so code reaching it
   * needs that widget's API.
   */
  @NonNull
  public final ClearEditTextWithWarning password;

  @NonNull
  public final TextView tipContent;

  private ForgetPasswordContent2Binding(@NonNull View rootView,
      @NonNull View blankPlace,
      @NonNull TextView closeTv,
      @NonNull LoadingButton next,
      @NonNull ClearEditTextWithWarning password,
      @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.blankPlace = blankPlace;
    this.closeTv = closeTv;
    this.next = next;
    this.password = password;
    this.tipContent = tipContent;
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
  public static ForgetPasswordContent2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the absent view.
    missingId: {
      id = R.id.blank_place;
      View blankPlace = ViewBindings.findChildViewById(rootView, id);
      if (blankPlace == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      // Same id as in the verification-code binding; only the subtree under rootView is searched,
      // so the result comes from this layout.
      id = R.id.next;
      LoadingButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      ClearEditTextWithWarning password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      return new ForgetPasswordContent2Binding(rootView, blankPlace, closeTv, next, password, tipContent);
    }
    // If close_tv and password are both absent, blank_place passes, the break happens at close_tv,
    // and the message names close_tv only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
