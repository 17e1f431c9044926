/*
 * Binds an edit-name dialog layout with a LinearLayout root to four typed fields: an EditText, an
 * ImageView, a TextView and a CheckBox. inflate creates the tree from
 * edit_name_dialog_layout_axalarmmodule_common and passes it to bind. bind can also wrap a tree
 * built by other code. Lookups go in a fixed order: et_text, iv_delete, message1,
 * pwd_status_cb_keypad. The first null result aborts binding with a NullPointerException naming
 * that id.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class EditNameDialogLayoutAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView message1;

  /**
   * Typed as CheckBox, so callers can read or set its checked state directly without a cast.
   */
  @NonNull
  public final CheckBox pwdStatusCbKeypad;

  private EditNameDialogLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etText, @NonNull ImageView ivDelete, @NonNull TextView message1,
      @NonNull CheckBox pwdStatusCbKeypad) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDelete = ivDelete;
    this.message1 = message1;
    this.pwdStatusCbKeypad = pwdStatusCbKeypad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameDialogLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameDialogLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching stays under the explicit branch below.
    // Passing attachToParent as true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.edit_name_dialog_layout_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameDialogLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      // A missing et_text is reported before any other view is looked up, even if later ids are
      // missing too.
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.pwd_status_cb_keypad;
      CheckBox pwdStatusCbKeypad = ViewBindings.findChildViewById(rootView, id);
      // Example: a layout that has et_text, iv_delete and message1 but no pwd_status_cb_keypad
      // breaks here, and the message names pwd_status_cb_keypad.
      if (pwdStatusCbKeypad == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EditNameDialogLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, etText,
          ivDelete, message1, pwdStatusCbKeypad);
    }
    // Reached by a break only; id is the last id assigned, which is the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
