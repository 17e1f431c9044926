/*
 * Binds one row of the multiple-selection list: a LinearLayout root holding an AppCompatCheckBox
 * and an ImageView. inflate builds it from R.layout.os_cw_multiple_checked_item and bind requires
 * both children, throwing a NullPointerException that names the first absent ID.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwMultipleCheckedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView iv;

  private OsCwMultipleCheckedItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwMultipleCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's layout params from XML are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwMultipleCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_multiple_checked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwMultipleCheckedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkbox is checked first, so when both children are missing the message names checkbox.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new OsCwMultipleCheckedItemBinding((LinearLayout) rootView, checkbox, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
