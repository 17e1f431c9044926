package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/**
 * View binding of layout layout_input_verify_code: the verification code input of a dialog.
 */
public final class LayoutInputVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClearEditTextWithWarning codeInputView;

  private LayoutInputVerifyCodeBinding(@NonNull View rootView,
      @NonNull ClearEditTextWithWarning codeInputView) {
    this.rootView = rootView;
    this.codeInputView = codeInputView;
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
    int id;
    missingId: {
      id = R.id.code_input_view;
      ClearEditTextWithWarning codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      return new LayoutInputVerifyCodeBinding(rootView, codeInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
