/*
 * Gives typed access to the osvp_shout_land_layout layout: a ConstraintLayout root containing a
 * nested ConstraintLayout, two ImageViews and a Lottie animation view. The inflate overloads build
 * the tree and pass it to bind, which resolves the four ids in order and returns an instance only
 * when all are found; otherwise it throws, so every field of a returned binding is non-null.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

public final class OsvpShoutLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with id content, held separately from rootView, which is the tree's
   * root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private OsvpShoutLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivCall, @NonNull ImageView ivMute,
      @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.content = content;
    this.ivCall = ivCall;
    this.ivMute = ivMute;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpShoutLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpShoutLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent, if given, only supplies layout params
    // until it is attached below.
    View root = inflater.inflate(R.layout.osvp_shout_land_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpShoutLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new OsvpShoutLandLayoutBinding((ConstraintLayout) rootView, content, ivCall, ivMute,
          lottieLoading);
    }
    // id holds the first lookup that failed: with content and iv_call present but iv_mute absent,
    // the message names iv_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
