/*
 * Binds an already inflated verification-code layout to typed fields for its close icon, code
 * input and confirm button. bind resolves close, code_input_view and ok in that order, and all
 * three must exist beneath the root. The first one absent aborts construction with a
 * NullPointerException, so a returned binding is always complete.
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
 * View binding of layout layout_input_verify_code: the verification code input of a dialog, its confirm and close buttons.
 */
public final class LayoutInputVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  /**
   * Looked up with the widget type, so the layout must place a ClearEditTextWithWarning or a
   * subclass under this id. A plain EditText would make the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ClearEditTextWithWarning codeInputView;

  @NonNull
  public final Button ok;

  private LayoutInputVerifyCodeBinding(@NonNull View rootView,
      @NonNull ImageView close,
      @NonNull ClearEditTextWithWarning codeInputView,
      @NonNull Button ok) {
    this.rootView = rootView;
    this.close = close;
    this.codeInputView = codeInputView;
    this.ok = ok;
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
  public static LayoutInputVerifyCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was not found,
    // for example code_input_view when only close exists.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_input_view;
      ClearEditTextWithWarning codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new LayoutInputVerifyCodeBinding(rootView, close, codeInputView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
