/*
 * Holds a typed reference to the TextView cancelText inside a layout whose root is a ShadowLayout.
 * inflate builds that root, optionally attaches it to parent, and binds it; bind throws if
 * cancel_text is not found.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.commonwidget.R;

public final class OsCwLoadingCancelHintBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView cancelText;

  private OsCwLoadingCancelHintBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwLoadingCancelHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwLoadingCancelHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does so only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_loading_cancel_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwLoadingCancelHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root must be a ShadowLayout or this cast throws ClassCastException.
      return new OsCwLoadingCancelHintBinding((ShadowLayout) rootView, cancelText);
    }
    // id still holds R.id.cancel_text here, so its resource name identifies the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
