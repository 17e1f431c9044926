/*
 * Binds a dialog layout rooted in a ConstraintLayout and exposes a Lottie animation view, a
 * FrameLayout, a plain View and four text views. Every inflate path ends in bind, which finds the
 * seven children by ID in order and throws on the first one that is absent. The holder it returns
 * keeps only final references. Nothing here starts the animation or sets any text; the class only
 * resolves views for the calling code.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmLayoutVoiceIntercomDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and callers can use its API without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generic type that is cast when assigned. A view with this ID that
   * is not a LottieAnimationView therefore throws ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final FrameLayout linear;

  /**
   * Typed only as View, so a widget of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View occupyingView;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  private AxAlarmLayoutVoiceIntercomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivGif, @NonNull FrameLayout linear,
      @NonNull View occupyingView, @NonNull TextView tvMute, @NonNull TextView tvOver,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.linear = linear;
    this.occupyingView = occupyingView;
    this.tvMute = tvMute;
    this.tvOver = tvOver;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmLayoutVoiceIntercomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmLayoutVoiceIntercomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params. With
    // attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ax_alarm_layout_voice_intercom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmLayoutVoiceIntercomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in the order of the fields. For example, if iv_gif through tv_over
    // resolve but tv_time is missing, id is tv_time at the break and tv_time_tip is not searched.
    missingId: {
      id = R.id.iv_gif;
      LottieAnimationView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.linear;
      FrameLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.occupying_view;
      View occupyingView = ViewBindings.findChildViewById(rootView, id);
      if (occupyingView == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with any other root type throws
      // ClassCastException here.
      return new AxAlarmLayoutVoiceIntercomDialogBinding((ConstraintLayout) rootView, ivGif, linear,
          occupyingView, tvMute, tvOver, tvTime, tvTimeTip);
    }
    // getResourceName gives the package:type/entry name of the ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
