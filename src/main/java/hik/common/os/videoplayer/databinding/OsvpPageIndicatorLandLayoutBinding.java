/*
 * Binds the landscape page-indicator layout osvp_page_indicator_land_layout, whose root must be a
 * ConstraintLayout, and exposes the PageIndicatorView found by id window_group_piv. The inflate
 * overloads delegate to bind, which resolves the indicator once and throws a NullPointerException
 * naming the id if it is absent. The root is exposed both through getRoot and as indicatorLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.pageindicatorview.PageIndicatorView;
import hik.common.os.videoplayer.R;

public final class OsvpPageIndicatorLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, set in bind by casting the root and not by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final PageIndicatorView windowGroupPiv;

  private OsvpPageIndicatorLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout indicatorLayout, @NonNull PageIndicatorView windowGroupPiv) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.windowGroupPiv = windowGroupPiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPageIndicatorLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPageIndicatorLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the view is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_page_indicator_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPageIndicatorLandLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before the child lookup, so a root of the wrong type fails with
      // ClassCastException even when window_group_piv is present.
      ConstraintLayout indicatorLayout = (ConstraintLayout) rootView;
      id = R.id.window_group_piv;
      PageIndicatorView windowGroupPiv = ViewBindings.findChildViewById(rootView, id);
      if (windowGroupPiv == null) {
        break missingId;
      }

      return new OsvpPageIndicatorLandLayoutBinding((ConstraintLayout) rootView, indicatorLayout,
          windowGroupPiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
