/*
 * Wraps the child-footer layout, whose root is a ShadowLayout. The binding holds only that root
 * and has no ID-bound children, so bind has no child lookups that could fail.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;

public final class ItemDevChildFooterLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ItemDevChildFooterLayoutAxalarmmoduleBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevChildFooterLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevChildFooterLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dev_child_footer_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevChildFooterLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // This explicit null check is bind's one validation. A null root throws NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ShadowLayout throws ClassCastException here.
    return new ItemDevChildFooterLayoutAxalarmmoduleBinding((ShadowLayout) rootView);
  }
}
