/*
 * Wraps the dialog_cellular_error_tip layout, a FrameLayout root with one Button and one
 * ImageView, in a typed holder. Both inflate overloads end in bind, which finds the two views by
 * id and either builds the binding or throws naming the id it could not find.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class DialogCellularErrorTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btIKnow;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come only from bind, which has already checked both views for null.
   */
  private DialogCellularErrorTipBinding(@NonNull FrameLayout rootView, @NonNull Button btIKnow,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btIKnow = btIKnow;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCellularErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCellularErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own FrameLayout root rather than
    // parent; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cellular_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCellularErrorTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If bt_i_know is missing, iv_close is never looked up, and the error names bt_i_know.
    missingId: {
      id = R.id.bt_i_know;
      Button btIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btIKnow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogCellularErrorTipBinding((FrameLayout) rootView, btIKnow, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
