/*
 * Wraps the dialog_layout_nvs_blue_flash layout, a LinearLayout root holding a Button and an
 * ImageView, in a typed holder. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up btn_certain and iv_close in that order and either returns a binding with
 * both set or throws naming the missing id.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class DialogLayoutNvsBlueFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCertain;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances are built only by bind once both views are known to be non-null.
   */
  private DialogLayoutNvsBlueFlashBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCertain, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnCertain = btnCertain;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNvsBlueFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutNvsBlueFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, not parent, and only the
    // explicit addView below attaches it; that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_nvs_blue_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutNvsBlueFlashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The first lookup that returns null breaks out here, leaving id at that view's id for the
    // error message.
    missingId: {
      id = R.id.btn_certain;
      Button btnCertain = ViewBindings.findChildViewById(rootView, id);
      if (btnCertain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogLayoutNvsBlueFlashBinding((LinearLayout) rootView, btnCertain, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
