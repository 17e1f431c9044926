/*
 * Wraps the Bluetooth device verification screen, giving typed access to the account title, value
 * and asterisk texts, the matching password texts and input field, the title bar and a
 * loading-style verify button. An inflate overload inflates the layout and passes the root to
 * bind, or bind is called on an existing view. bind resolves eight children by ID in a fixed
 * order. It either returns a complete instance or throws, naming the first child it could not
 * find.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class HcAddActivityBleDeviceVerifyBinding implements ViewBinding {
  /**
   * Unlike the other screens in this package, the root is a FrameLayout. bind casts to it only
   * after every lookup succeeds, so a root of another type throws ClassCastException, not a
   * missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountAsterisk;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView accountValue;

  @NonNull
  public final TextView passwordAsterisk;

  @NonNull
  public final EditText passwordETV;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A LoadingButton from the shared widget library rather than a plain Button; the layout must
   * declare that type under verify_btn.
   */
  @NonNull
  public final LoadingButton verifyBtn;

  private HcAddActivityBleDeviceVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountAsterisk, @NonNull TextView accountTitle,
      @NonNull TextView accountValue, @NonNull TextView passwordAsterisk,
      @NonNull EditText passwordETV, @NonNull TextView passwordTitle, @NonNull TitleBar titleBar,
      @NonNull LoadingButton verifyBtn) {
    this.rootView = rootView;
    this.accountAsterisk = accountAsterisk;
    this.accountTitle = accountTitle;
    this.accountValue = accountValue;
    this.passwordAsterisk = passwordAsterisk;
    this.passwordETV = passwordETV;
    this.passwordTitle = passwordTitle;
    this.titleBar = titleBar;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcAddActivityBleDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcAddActivityBleDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only shapes layout params; with attachToParent true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.hc_add_activity_ble_device_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcAddActivityBleDeviceVerifyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // Lookups run from account_asterisk through verify_btn. If the first five are found but
    // password_title is missing, id is left at R.id.password_title, title_bar and verify_btn are
    // skipped, and password_title is named in the exception.
    missingId: {
      id = R.id.account_asterisk;
      TextView accountAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (accountAsterisk == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.account_value;
      TextView accountValue = ViewBindings.findChildViewById(rootView, id);
      if (accountValue == null) {
        break missingId;
      }

      id = R.id.password_asterisk;
      TextView passwordAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (passwordAsterisk == null) {
        break missingId;
      }

      // This ID is passed as it stands in the layout.
      id = R.id.passwordETV;
      EditText passwordETV = ViewBindings.findChildViewById(rootView, id);
      if (passwordETV == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      LoadingButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every public field of the
      // instance is set.
      return new HcAddActivityBleDeviceVerifyBinding((FrameLayout) rootView, accountAsterisk,
          accountTitle, accountValue, passwordAsterisk, passwordETV, passwordTitle, titleBar,
          verifyBtn);
    }
    // getResourceName gives the ID's resource name for the message and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
