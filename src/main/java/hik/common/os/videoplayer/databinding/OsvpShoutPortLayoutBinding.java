/*
 * Gives typed access to the osvp_shout_port_layout layout: a ConstraintLayout root with two
 * ImageViews, a Lottie animation view, two TextViews and a TitleBar from the common widget
 * package. Both inflate overloads route through bind, which looks the six ids up in a fixed order
 * and returns an instance only if every one is found, throwing otherwise. Unlike
 * OsvpShoutLandLayoutBinding, this binding exposes no content field, but adds the title bar and
 * text views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.videoplayer.R;

public final class OsvpShoutPortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * TitleBar comes from hik.common.os.commonwidget.title; the view under title_bar must be of that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller, and only after all six lookups succeed.
   */
  private OsvpShoutPortLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivMute, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivMute = ivMute;
    this.lottieLoading = lottieLoading;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpShoutPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpShoutPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.osvp_shout_port_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpShoutPortLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new OsvpShoutPortLayoutBinding((ConstraintLayout) rootView, ivCall, ivMute,
          lottieLoading, textView2, textView4, titleBar);
    }
    // If the five earlier lookups pass but title_bar is missing, id still holds R.id.title_bar and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
