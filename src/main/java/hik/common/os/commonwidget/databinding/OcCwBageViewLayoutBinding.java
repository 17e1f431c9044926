/*
 * Wraps the oc_cw_bage_view_layout layout, whose root is itself a BadgeView, in one object that
 * exposes that view twice: as getRoot() and as badgeView. Both inflate overloads end in bind.
 * Unlike layouts with children, bind does no child lookup; it only checks for null and casts the
 * root.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.badgeview.BadgeView;

public final class OcCwBageViewLayoutBinding implements ViewBinding {
  @NonNull
  private final BadgeView rootView;

  @NonNull
  public final BadgeView badgeView;

  private OcCwBageViewLayoutBinding(@NonNull BadgeView rootView, @NonNull BadgeView badgeView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public BadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static OcCwBageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcCwBageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while parent
    // still supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.oc_cw_bage_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcCwBageViewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the badge view, so a root of any other type fails here with ClassCastException.
    BadgeView badgeView = (BadgeView) rootView;

    return new OcCwBageViewLayoutBinding((BadgeView) rootView, badgeView);
  }
}
