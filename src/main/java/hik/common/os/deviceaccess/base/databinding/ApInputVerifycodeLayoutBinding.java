/*
 * Binds the ap_input_verifycode_layout layout to typed view references. inflate builds the view
 * tree and passes it to bind, which finds the one required child, an edit field, and wraps it with
 * the LinearLayout root. If that child is absent, bind throws a NullPointerException that names
 * the missing resource id.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.widget.UnionEditText;

public final class ApInputVerifycodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.new_password, and non-null in every instance, because bind throws before
   * constructing when the lookup fails.
   */
  @NonNull
  public final UnionEditText newPassword;

  /**
   * Private, so instances come only from bind, after the view has been found.
   */
  private ApInputVerifycodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UnionEditText newPassword) {
    this.rootView = rootView;
    this.newPassword = newPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApInputVerifycodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApInputVerifycodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.ap_input_verifycode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApInputVerifycodeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still held in "id".
    int id;
    missingId: {
      id = R.id.new_password;
      UnionEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ApInputVerifycodeLayoutBinding((LinearLayout) rootView, newPassword);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
