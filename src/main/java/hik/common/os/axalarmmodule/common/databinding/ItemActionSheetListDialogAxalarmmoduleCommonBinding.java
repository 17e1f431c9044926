/*
 * Gives typed access to the item_action_sheet_list_dialog_axalarmmodule_common layout, a
 * LinearLayout root holding an ImageView and a TextView. The inflate overloads build the tree and
 * pass its root to bind. bind looks up ivChecked and tvName by ID and throws, naming the first
 * absent view, before it constructs anything. lyRoot is never looked up.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class ItemActionSheetListDialogAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * The same object as rootView, so lyRoot and getRoot() can be used interchangeably.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvName;

  private ItemActionSheetListDialogAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull LinearLayout lyRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.lyRoot = lyRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionSheetListDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionSheetListDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the item root itself; it is added to parent
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_action_sheet_list_dialog_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionSheetListDialogAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivChecked is checked before tvName, so if both are absent the exception names iv_checked.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // The root view itself is the ly_root layout.
      LinearLayout lyRoot = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemActionSheetListDialogAxalarmmoduleCommonBinding((LinearLayout) rootView,
          ivChecked, lyRoot, tvName);
    }
    // id still holds the ID whose lookup failed, and it is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
