/*
 * Binds the osvp_dialog_verify_pwd layout, whose NestedScrollView root wraps a password dialog
 * with title labels, a custom OSVPMultiEditTextLayout, a password EditText, an error label, a
 * confirm Button and a close icon. inflate creates the tree and calls bind. bind resolves nine
 * required descendants in order and takes the root itself by cast as rootNestedScrollview. If
 * every lookup succeeds, the private constructor stores them all; otherwise bind throws naming the
 * first missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.OSVPMultiEditTextLayout;

public final class OsvpDialogVerifyPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view as rootNestedScrollview.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView errorPasswordAlertTv;

  @NonNull
  public final TextView landTitle;

  @NonNull
  public final OSVPMultiEditTextLayout passwordEtLayout;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView protalTitle;

  @NonNull
  public final TextView retrivePasswordTv;

  /**
   * Always the root view, obtained by cast in bind, never by id lookup.
   */
  @NonNull
  public final NestedScrollView rootNestedScrollview;

  @NonNull
  public final LinearLayout verifyPwdDialog;

  /**
   * Only bind calls this, once every required view has been found.
   */
  private OsvpDialogVerifyPwdBinding(@NonNull NestedScrollView rootView, @NonNull ImageView closeIv,
      @NonNull Button confirmButton, @NonNull TextView errorPasswordAlertTv,
      @NonNull TextView landTitle, @NonNull OSVPMultiEditTextLayout passwordEtLayout,
      @NonNull EditText passwordText, @NonNull TextView protalTitle,
      @NonNull TextView retrivePasswordTv, @NonNull NestedScrollView rootNestedScrollview,
      @NonNull LinearLayout verifyPwdDialog) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmButton = confirmButton;
    this.errorPasswordAlertTv = errorPasswordAlertTv;
    this.landTitle = landTitle;
    this.passwordEtLayout = passwordEtLayout;
    this.passwordText = passwordText;
    this.protalTitle = protalTitle;
    this.retrivePasswordTv = retrivePasswordTv;
    this.rootNestedScrollview = rootNestedScrollview;
    this.verifyPwdDialog = verifyPwdDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpDialogVerifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDialogVerifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attaching is done separately so that the returned
    // view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.osvp_dialog_verify_pwd, parent, false);
    // The parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDialogVerifyPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null one ends the block with id still set
      // to it.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.error_password_alert_tv;
      TextView errorPasswordAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (errorPasswordAlertTv == null) {
        break missingId;
      }

      id = R.id.land_title;
      TextView landTitle = ViewBindings.findChildViewById(rootView, id);
      if (landTitle == null) {
        break missingId;
      }

      id = R.id.password_et_layout;
      // The view with this id must be an OSVPMultiEditTextLayout, or the assignment throws
      // ClassCastException.
      OSVPMultiEditTextLayout passwordEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEtLayout == null) {
        break missingId;
      }

      id = R.id.password_text;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.protal_title;
      TextView protalTitle = ViewBindings.findChildViewById(rootView, id);
      if (protalTitle == null) {
        break missingId;
      }

      id = R.id.retrive_password_tv;
      TextView retrivePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (retrivePasswordTv == null) {
        break missingId;
      }

      // This step sets no id, so its position between lookups does not change which id is
      // reported. It can only fail by ClassCastException if the root is not a NestedScrollView.
      NestedScrollView rootNestedScrollview = (NestedScrollView) rootView;

      // findChildViewById searches below the root only, so this container must be a descendant and
      // cannot be the root.
      id = R.id.verify_pwd_dialog;
      LinearLayout verifyPwdDialog = ViewBindings.findChildViewById(rootView, id);
      if (verifyPwdDialog == null) {
        break missingId;
      }

      // Both the first argument and rootNestedScrollview are the same root view, cast to
      // NestedScrollView.
      return new OsvpDialogVerifyPwdBinding((NestedScrollView) rootView, closeIv, confirmButton,
          errorPasswordAlertTv, landTitle, passwordEtLayout, passwordText, protalTitle,
          retrivePasswordTv, rootNestedScrollview, verifyPwdDialog);
    }
    // Example: with password_text missing, the five earlier lookups succeed and id stays
    // R.id.password_text. The message then ends with package:id/password_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
