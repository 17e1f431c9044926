/*
 * Binds the osvp_title_land_layout views: a back ImageView, a RelativeLayout and a title TextView
 * inside a FrameLayout root. bind resolves the three children by id in a fixed order and throws
 * NullPointerException with the name of the first missing id. Both inflate overloads inflate the
 * resource and route through bind, so both paths apply the same checks.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpTitleLandLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the root as a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout videoTitleRoot;

  private OsvpTitleLandLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv,
      @NonNull FrameLayout videoTitleRoot) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.videoTitleRoot = videoTitleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpTitleLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpTitleLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater; a true value with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.osvp_title_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpTitleLandLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both title_rl and title_tv are absent, title_rl is
      // the one reported.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, not the root itself, so the root's
      // own view cannot be found that way. videoTitleRoot is therefore the root cast to
      // FrameLayout, and a root of another type throws ClassCastException here.
      FrameLayout videoTitleRoot = (FrameLayout) rootView;

      return new OsvpTitleLandLayoutBinding((FrameLayout) rootView, backIv, titleRl, titleTv,
          videoTitleRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
