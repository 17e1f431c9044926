/*
 * Binds the os_cw_badge_view_blend_layout layout: a LinearLayout root containing one
 * CenterAlignedLayout with id center_aligned_layout. Either inflate overload inflates the layout
 * and then calls bind with its root. bind requires that one child and throws NullPointerException
 * naming center_aligned_layout when it is absent. Otherwise it returns a binding exposing both the
 * root and that child.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.badgeview.CenterAlignedLayout;

public final class OsCwBadgeViewBlendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterAlignedLayout centerAlignedLayout;

  private OsCwBadgeViewBlendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CenterAlignedLayout centerAlignedLayout) {
    this.rootView = rootView;
    this.centerAlignedLayout = centerAlignedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBadgeViewBlendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBadgeViewBlendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.os_cw_badge_view_blend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBadgeViewBlendLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Only one child is required, so a failed lookup always reports R.id.center_aligned_layout.
    missingId: {
      id = R.id.center_aligned_layout;
      CenterAlignedLayout centerAlignedLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAlignedLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new OsCwBadgeViewBlendLayoutBinding((LinearLayout) rootView, centerAlignedLayout);
    }
    // Runs only after the break, turning the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
