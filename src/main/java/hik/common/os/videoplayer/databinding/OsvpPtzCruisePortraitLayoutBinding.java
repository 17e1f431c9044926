/*
 * Wraps the portrait cruise layout, exposing its root LinearLayout both through getRoot and as
 * ptzRootLayout, and its FrameLayout child ptzContentLayout, which is looked up by id. Inflating
 * passes the root to bind, which either builds the holder through the private constructor or
 * throws when the content layout is missing.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPtzCruisePortraitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ptzContentLayout;

  @NonNull
  public final LinearLayout ptzRootLayout;

  private OsvpPtzCruisePortraitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ptzContentLayout, @NonNull LinearLayout ptzRootLayout) {
    this.rootView = rootView;
    this.ptzContentLayout = ptzContentLayout;
    this.ptzRootLayout = ptzRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzCruisePortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzCruisePortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so bind receives the layout root rather than the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_ptz_cruise_portrait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPtzCruisePortraitLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ptz_content_layout;
      FrameLayout ptzContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzContentLayout == null) {
        break missingId;
      }

      // The root itself serves as ptzRootLayout instead of being looked up, since
      // findChildViewById searches only below the root; both fields therefore reference the same
      // object.
      LinearLayout ptzRootLayout = (LinearLayout) rootView;

      return new OsvpPtzCruisePortraitLayoutBinding((LinearLayout) rootView, ptzContentLayout,
          ptzRootLayout);
    }
    // Only the content layout can be missing here, so id is always R.id.ptz_content_layout when
    // this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
