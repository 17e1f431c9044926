/*
 * Binds the layout osvp_panoramic_follow_cover_view, whose root must be a LinearLayout, and
 * exposes the PtzPosition3DView found by id draggable_image_view. The inflate overloads delegate
 * to bind, which looks up that child and then exposes the root a second time as
 * panoramicFollowCoverRootLayout. If the child is absent, bind throws a NullPointerException
 * naming the id instead of returning a binding.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.PtzPosition3DView;

public final class OsvpPanoramicFollowCoverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtzPosition3DView draggableImageView;

  /**
   * This is the same object as rootView; bind obtains it by casting the root after the child
   * lookup.
   */
  @NonNull
  public final LinearLayout panoramicFollowCoverRootLayout;

  private OsvpPanoramicFollowCoverViewBinding(@NonNull LinearLayout rootView,
      @NonNull PtzPosition3DView draggableImageView,
      @NonNull LinearLayout panoramicFollowCoverRootLayout) {
    this.rootView = rootView;
    this.draggableImageView = draggableImageView;
    this.panoramicFollowCoverRootLayout = panoramicFollowCoverRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPanoramicFollowCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPanoramicFollowCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; a true attachToParent adds the
    // root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_panoramic_follow_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPanoramicFollowCoverViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.draggable_image_view;
      // The lookup result is cast to PtzPosition3DView, so the view with this id must have that
      // type or a subtype.
      PtzPosition3DView draggableImageView = ViewBindings.findChildViewById(rootView, id);
      if (draggableImageView == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds, so a missing child is reported as a
      // missing id even when the root is not a LinearLayout.
      LinearLayout panoramicFollowCoverRootLayout = (LinearLayout) rootView;

      return new OsvpPanoramicFollowCoverViewBinding((LinearLayout) rootView, draggableImageView,
          panoramicFollowCoverRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
