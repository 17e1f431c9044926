/*
 * Binds the badge-over-image layout to typed references, so callers reach its BadgeView and
 * ImageView without repeated lookups. Callers either inflate the layout, optionally attaching it
 * to a parent, or pass an already inflated root to bind. Both paths end in bind, which finds each
 * child and builds the holder.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.badgeview.BadgeView;

public final class OsCwBadgeViewImageLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as RelativeLayout because
   * bind casts it to that.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageView imageView;

  private OsCwBadgeViewImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeView badgeView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBadgeViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBadgeViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that fit it, while false defers
    // attaching so the root is added once below.
    View root = inflater.inflate(R.layout.os_cw_badge_view_image_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBadgeViewImageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new OsCwBadgeViewImageLayoutBinding((RelativeLayout) rootView, badgeView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
