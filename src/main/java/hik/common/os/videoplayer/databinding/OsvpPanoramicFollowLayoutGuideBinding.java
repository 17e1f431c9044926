/*
 * Binds the layout osvp_panoramic_follow_layout_guide, whose root must be a LinearLayout, and
 * exposes a RelativeLayout found by id mask and two TextViews found by ids title and
 * tv_message_guide_next. Inflation goes through the inflate overloads into bind, which checks the
 * three children in a fixed order. The first missing child stops the checks and leads to a
 * NullPointerException that names that child's id, so a returned binding always holds all three
 * views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPanoramicFollowLayoutGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mask;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessageGuideNext;

  private OsvpPanoramicFollowLayoutGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mask, @NonNull TextView title,
      @NonNull TextView tvMessageGuideNext) {
    this.rootView = rootView;
    this.mask = mask;
    this.title = title;
    this.tvMessageGuideNext = tvMessageGuideNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPanoramicFollowLayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPanoramicFollowLayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_panoramic_follow_layout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPanoramicFollowLayoutGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order mask, title, tv_message_guide_next; if both mask and title
      // are missing, id still holds mask's id when the block is left, so the error names mask.
      id = R.id.mask;
      RelativeLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message_guide_next;
      TextView tvMessageGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageGuideNext == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing child is always
      // reported as a missing id even if the root type is also wrong.
      return new OsvpPanoramicFollowLayoutGuideBinding((LinearLayout) rootView, mask, title,
          tvMessageGuideNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
