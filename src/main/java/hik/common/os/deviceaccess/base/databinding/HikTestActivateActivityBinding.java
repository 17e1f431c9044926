/*
 * View binding for a layout whose root is a LinearLayout holding fifteen required child views:
 * edit texts, buttons, check boxes and a log text view. Both inflate overloads inflate the layout,
 * optionally add it to a parent, then hand the root to bind. bind looks up every child by id in a
 * fixed order and, only when all are found, calls the private constructor, so every public field
 * is non-null once an instance exists. If a child is missing, bind throws a NullPointerException
 * naming the resource instead of returning a partial binding.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;

/**
 * This class contains a view binding for {@link R.layout hik_test_activate_activity} resources.
 * This binding cannot be instantiated directly. Use the methods on {@link #inflate} instead.
 */
public final class HikTestActivateActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed through getRoot; bind only casts it to
   * LinearLayout after all fifteen lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the following public fields are set once in the constructor from the lookups in bind
   * and are never reassigned.
   */
  @NonNull
  public final EditText activatePwd;

  @NonNull
  public final Button activateState;

  @NonNull
  public final Button activateTest;

  @NonNull
  public final EditText aesMode;

  @NonNull
  public final Button clearLog;

  @NonNull
  public final Button hcServerSet;

  @NonNull
  public final Button hcServerState;

  @NonNull
  public final EditText httpPort;

  @NonNull
  public final EditText ipAddress;

  @NonNull
  public final CheckBox isAddZero;

  @NonNull
  public final CheckBox isOpenServer;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final EditText operateCode;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final Button supportSecurityBtn;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a found,
   * non-null view.
   */
  private HikTestActivateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activatePwd, @NonNull Button activateState, @NonNull Button activateTest,
      @NonNull EditText aesMode, @NonNull Button clearLog, @NonNull Button hcServerSet,
      @NonNull Button hcServerState, @NonNull EditText httpPort, @NonNull EditText ipAddress,
      @NonNull CheckBox isAddZero, @NonNull CheckBox isOpenServer, @NonNull TextView logOut,
      @NonNull EditText operateCode, @NonNull Button supportBtn,
      @NonNull Button supportSecurityBtn) {
    this.rootView = rootView;
    this.activatePwd = activatePwd;
    this.activateState = activateState;
    this.activateTest = activateTest;
    this.aesMode = aesMode;
    this.clearLog = clearLog;
    this.hcServerSet = hcServerSet;
    this.hcServerState = hcServerState;
    this.httpPort = httpPort;
    this.ipAddress = ipAddress;
    this.isAddZero = isAddZero;
    this.isOpenServer = isOpenServer;
    this.logOut = logOut;
    this.operateCode = operateCode;
    this.supportBtn = supportBtn;
    this.supportSecurityBtn = supportSecurityBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout
   * attributes from the XML are not applied.
   */
  @NonNull
  public static HikTestActivateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HikTestActivateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, not the parent;
    // the parent, when given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.hik_test_activate_activity, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; passing true with a null parent fails with a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one set with setContentView,
   * not only on results of inflate.
   */
  @NonNull
  public static HikTestActivateActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A labeled block: each break skips the return and falls through to the throw, with id still
    // holding the id of the first view that was not found.
    missingId: {
      id = R.id.activate_pwd;
      EditText activatePwd = ViewBindings.findChildViewById(rootView, id);
      if (activatePwd == null) {
        break missingId;
      }

      id = R.id.activate_state;
      Button activateState = ViewBindings.findChildViewById(rootView, id);
      if (activateState == null) {
        break missingId;
      }

      id = R.id.activate_test;
      Button activateTest = ViewBindings.findChildViewById(rootView, id);
      if (activateTest == null) {
        break missingId;
      }

      id = R.id.aes_mode;
      EditText aesMode = ViewBindings.findChildViewById(rootView, id);
      if (aesMode == null) {
        break missingId;
      }

      id = R.id.clear_log;
      Button clearLog = ViewBindings.findChildViewById(rootView, id);
      if (clearLog == null) {
        break missingId;
      }

      id = R.id.hc_server_set;
      Button hcServerSet = ViewBindings.findChildViewById(rootView, id);
      if (hcServerSet == null) {
        break missingId;
      }

      id = R.id.hc_server_state;
      Button hcServerState = ViewBindings.findChildViewById(rootView, id);
      if (hcServerState == null) {
        break missingId;
      }

      id = R.id.http_port;
      EditText httpPort = ViewBindings.findChildViewById(rootView, id);
      if (httpPort == null) {
        break missingId;
      }

      id = R.id.ip_address;
      EditText ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.is_add_zero;
      CheckBox isAddZero = ViewBindings.findChildViewById(rootView, id);
      if (isAddZero == null) {
        break missingId;
      }

      id = R.id.is_open_server;
      CheckBox isOpenServer = ViewBindings.findChildViewById(rootView, id);
      if (isOpenServer == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.operate_code;
      EditText operateCode = ViewBindings.findChildViewById(rootView, id);
      if (operateCode == null) {
        break missingId;
      }

      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.support_security_btn;
      Button supportSecurityBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportSecurityBtn == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new HikTestActivateActivityBinding((LinearLayout) rootView, activatePwd, activateState,
          activateTest, aesMode, clearLog, hcServerSet, hcServerState, httpPort, ipAddress,
          isAddZero, isOpenServer, logOut, operateCode, supportBtn, supportSecurityBtn);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/clear_log when that button is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
