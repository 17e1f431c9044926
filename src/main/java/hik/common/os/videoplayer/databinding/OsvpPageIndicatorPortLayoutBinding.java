/*
 * Binds the portrait page-indicator layout osvp_page_indicator_port_layout, whose root must be a
 * ConstraintLayout, and exposes the PageIndicatorView found by id window_group_piv. The fields
 * match the landscape binding, but this class inflates its own layout resource. bind resolves the
 * indicator once; if it is absent, bind throws a NullPointerException carrying the id's resource
 * name.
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

public final class OsvpPageIndicatorPortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an alias of rootView; bind fills it by casting the root, so it never points at a child
   * view.
   */
  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final PageIndicatorView windowGroupPiv;

  private OsvpPageIndicatorPortLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static OsvpPageIndicatorPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPageIndicatorPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is left to the explicit addView
    // call, so the view is never added twice.
    View root = inflater.inflate(R.layout.osvp_page_indicator_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPageIndicatorPortLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a non-ConstraintLayout root throws ClassCastException
      // even if the indicator exists.
      ConstraintLayout indicatorLayout = (ConstraintLayout) rootView;
      id = R.id.window_group_piv;
      PageIndicatorView windowGroupPiv = ViewBindings.findChildViewById(rootView, id);
      if (windowGroupPiv == null) {
        break missingId;
      }

      return new OsvpPageIndicatorPortLayoutBinding((ConstraintLayout) rootView, indicatorLayout,
          windowGroupPiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
