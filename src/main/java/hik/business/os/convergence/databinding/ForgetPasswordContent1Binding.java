/*
 * Gives typed access to the four child views of the verification-code step. bind alone builds an
 * instance: it checks the ids in a fixed order and throws on the first one absent. The binding
 * stores references only, so text set through verifyCode or tipContent shows in the live layout.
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
 * View binding of layout forget_password_content1: the verification code step of the password reset.
 */
public final class ForgetPasswordContent1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blankPlace2;

  /**
   * next and verifyCode use the app's own widget types; a view of another type under these ids
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LoadingButton next;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final ClearEditTextWithWarning verifyCode;

  private ForgetPasswordContent1Binding(@NonNull View rootView,
      @NonNull View blankPlace2,
      @NonNull LoadingButton next,
      @NonNull TextView tipContent,
      @NonNull ClearEditTextWithWarning verifyCode) {
    this.rootView = rootView;
    this.blankPlace2 = blankPlace2;
    this.next = next;
    this.tipContent = tipContent;
    this.verifyCode = verifyCode;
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
  public static ForgetPasswordContent1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the absent view.
    missingId: {
      id = R.id.blankPlace2;
      View blankPlace2 = ViewBindings.findChildViewById(rootView, id);
      if (blankPlace2 == null) {
        break missingId;
      }

      id = R.id.next;
      LoadingButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.verify_code;
      ClearEditTextWithWarning verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      return new ForgetPasswordContent1Binding(rootView, blankPlace2, next, tipContent, verifyCode);
    }
    // If only verify_code is absent, the three earlier lookups pass, id still holds verify_code,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
