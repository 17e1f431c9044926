/*
 * Holds typed references to a RelativeLayout layout that pairs a BadgeView with the text view
 * tvTextContent. Both inflate overloads funnel into bind, which looks up each child by id and
 * throws if any is absent. Otherwise it returns a holder whose fields stay fixed for its life.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.badgeview.BadgeView;

public final class OsCwBadgeViewTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView tvTextContent;

  /**
   * Only bind calls this, after confirming every child exists, so no field is ever null.
   */
  private OsCwBadgeViewTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeView badgeView, @NonNull TextView tvTextContent) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.tvTextContent = tvTextContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBadgeViewTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached and without parent layout params, leaving the caller
    // to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBadgeViewTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached; attaching is done by
    // hand so the view is never added twice.
    View root = inflater.inflate(R.layout.os_cw_badge_view_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBadgeViewTextLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.tv_text_content;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      return new OsCwBadgeViewTextLayoutBinding((RelativeLayout) rootView, badgeView,
          tvTextContent);
    }
    // id still holds the id whose lookup failed, so the message names that view, for example
    // tv_text_content when only the badge was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
