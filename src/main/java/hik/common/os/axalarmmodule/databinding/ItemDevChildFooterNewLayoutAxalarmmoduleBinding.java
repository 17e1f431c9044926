/*
 * Wraps the new child-footer layout, whose root is a LinearLayout and which has no ID-bound
 * children. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * only checks for null and casts.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class ItemDevChildFooterNewLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDevChildFooterNewLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevChildFooterNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevChildFooterNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens only through addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dev_child_footer_new_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevChildFooterNewLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only explicit validation, and its
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; anything else throws
    // ClassCastException.
    return new ItemDevChildFooterNewLayoutAxalarmmoduleBinding((LinearLayout) rootView);
  }
}
