/*
 * Maps an inflated view tree holding a Button and a CircleLoadingProgressBar to two typed fields.
 * bind checks button first, then load_info_iv, and throws naming whichever is absent first, so
 * both fields are non-null after it returns.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CircleLoadingProgressBar;

/**
 * View binding of layout loading_button: the children of LoadingButton: the button and its loading indicator.
 */
public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  /**
   * Typed as CircleLoadingProgressBar, so the layout must use that widget under load_info_iv or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleLoadingProgressBar loadInfoIv;

  private LoadingButtonBinding(@NonNull View rootView,
      @NonNull Button button,
      @NonNull CircleLoadingProgressBar loadInfoIv) {
    this.rootView = rootView;
    this.button = button;
    this.loadInfoIv = loadInfoIv;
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
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // If button is missing, load_info_iv is never looked up, and the exception names button.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.load_info_iv;
      CircleLoadingProgressBar loadInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (loadInfoIv == null) {
        break missingId;
      }

      return new LoadingButtonBinding(rootView, button, loadInfoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
