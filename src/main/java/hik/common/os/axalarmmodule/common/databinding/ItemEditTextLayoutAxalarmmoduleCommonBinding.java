/*
 * Binds the edit_text input and the tv_title label of the
 * item_edit_text_layout_axalarmmodule_common layout, whose root is a LinearLayout. Both inflate
 * methods end in bind, which fails on the first missing view.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class ItemEditTextLayoutAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it only gets one with both views
   * present.
   */
  private ItemEditTextLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTextLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTextLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root comes back, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_text_layout_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTextLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id searched, so a break leaves it on the missing view. If edit_text is
    // found but tv_title is not, the message names tv_title.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so a root of another class throws
      // ClassCastException once both views are found.
      return new ItemEditTextLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, editText,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
