/*
 * Wraps the screen for entering the device administrator password over the access point, giving
 * typed access to the clearable password field, the status check box, the confirm button, the
 * forgot-password text and the title bar. inflate builds the layout and delegates to bind, which
 * looks up each child by ID in order. bind returns an instance only if all are found; otherwise it
 * throws, naming the first missing one.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.HikClearEditText;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class HcAddActivityApInputAdminPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final HikClearEditText editApAdminPwdPassword;

  @NonNull
  public final Button ensureBtn;

  @NonNull
  public final CheckBox pwdStatusCb;

  /**
   * Holds the root view itself, not a child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForgetPwd;

  private HcAddActivityApInputAdminPwdBinding(@NonNull LinearLayout rootLayout,
      @NonNull HikClearEditText editApAdminPwdPassword, @NonNull Button ensureBtn,
      @NonNull CheckBox pwdStatusCb, @NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvForgetPwd) {
    this.rootLayout = rootLayout;
    this.editApAdminPwdPassword = editApAdminPwdPassword;
    this.ensureBtn = ensureBtn;
    this.pwdStatusCb = pwdStatusCb;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HcAddActivityApInputAdminPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcAddActivityApInputAdminPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout params; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hc_add_activity_ap_input_admin_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcAddActivityApInputAdminPwdBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is reported below.
    int id;
    // For example, when edit_ap_admin_pwd_password is found but ensure_btn is not, id stays at
    // R.id.ensure_btn, pwd_status_cb and later children are never looked up, and ensure_btn is
    // reported.
    missingId: {
      id = R.id.edit_ap_admin_pwd_password;
      HikClearEditText editApAdminPwdPassword = ViewBindings.findChildViewById(rootView, id);
      if (editApAdminPwdPassword == null) {
        break missingId;
      }

      id = R.id.ensure_btn;
      Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
      if (ensureBtn == null) {
        break missingId;
      }

      id = R.id.pwd_status_cb;
      CheckBox pwdStatusCb = ViewBindings.findChildViewById(rootView, id);
      if (pwdStatusCb == null) {
        break missingId;
      }

      // Cast before the title bar and forgot-password lookups, so a non-LinearLayout root throws
      // ClassCastException here rather than a missing-view error for those children.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // Reached only after all four child lookups succeed; the root is cast again and also passed
      // as rootView1, so both root fields refer to one view.
      return new HcAddActivityApInputAdminPwdBinding((LinearLayout) rootView,
          editApAdminPwdPassword, ensureBtn, pwdStatusCb, rootView1, titleBar, tvForgetPwd);
    }
    // Turns the numeric ID into its resource name for a readable message; getResourceName throws
    // Resources.NotFoundException if the ID is unnamed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
