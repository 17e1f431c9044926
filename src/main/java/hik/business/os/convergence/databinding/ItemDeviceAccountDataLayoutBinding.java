/*
 * Binds item_device_account_data_layout to three TextViews under password_content, serial_content
 * and verification_content. Every path of construction ends in bind, which looks them up in that
 * order. Only when all three exist does it create the binding, so each field is non-null and fixed
 * for the binding's life. A missing id stops bind with a NullPointerException naming that id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_device_account_data_layout: one stored device account of the debug page.
 */
public final class ItemDeviceAccountDataLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView passwordContent;

  @NonNull
  public final TextView serialContent;

  @NonNull
  public final TextView verificationContent;

  private ItemDeviceAccountDataLayoutBinding(@NonNull View rootView,
      @NonNull TextView passwordContent,
      @NonNull TextView serialContent,
      @NonNull TextView verificationContent) {
    this.rootView = rootView;
    this.passwordContent = passwordContent;
    this.serialContent = serialContent;
    this.verificationContent = verificationContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAccountDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAccountDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_account_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemDeviceAccountDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if serial_content is absent, password_content is found, the block exits with
      // id set to serial_content, and verification_content is never looked up.
      id = R.id.password_content;
      TextView passwordContent = ViewBindings.findChildViewById(rootView, id);
      if (passwordContent == null) {
        break missingId;
      }

      id = R.id.serial_content;
      TextView serialContent = ViewBindings.findChildViewById(rootView, id);
      if (serialContent == null) {
        break missingId;
      }

      id = R.id.verification_content;
      TextView verificationContent = ViewBindings.findChildViewById(rootView, id);
      if (verificationContent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since all three are
      // TextViews and a swap would still compile.
      return new ItemDeviceAccountDataLayoutBinding(rootView, passwordContent, serialContent, verificationContent);
    }
    // getResourceName turns the int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
