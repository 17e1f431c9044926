/*
 * Binds the unbind-device layout's captcha image, input field and unbind button. inflate loads the
 * layout, then bind finds the three views in that order; the first view not found aborts binding
 * with a NullPointerException naming its id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning;

/**
 * View binding of layout activity_unbind_device: the unbind page: the input (admin password or captcha code), the captcha image and the unbind button.
 */
public final class ActivityUnbindDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView captchaIv;

  @NonNull
  public final ClearEditTextWithWarning input;

  @NonNull
  public final Button unbind;

  private ActivityUnbindDeviceBinding(@NonNull View rootView,
      @NonNull ImageView captchaIv,
      @NonNull ClearEditTextWithWarning input,
      @NonNull Button unbind) {
    this.rootView = rootView;
    this.captchaIv = captchaIv;
    this.input = input;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are ignored until the root is added to a
    // container, which supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityUnbindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed; the return runs only if captcha_iv, input
    // and unbind are all found.
    missingId: {
      id = R.id.captcha_iv;
      ImageView captchaIv = ViewBindings.findChildViewById(rootView, id);
      if (captchaIv == null) {
        break missingId;
      }

      id = R.id.input;
      ClearEditTextWithWarning input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.unbind;
      Button unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      return new ActivityUnbindDeviceBinding(rootView, captchaIv, input, unbind);
    }
    // Turns the failed id back into its resource name, so a layout lacking the unbind button
    // yields a message ending in id/unbind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
