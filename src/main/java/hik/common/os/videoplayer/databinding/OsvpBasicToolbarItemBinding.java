/*
 * Holds typed references into a toolbar item layout: a FrameLayout root containing a
 * LottieAnimationView and an AppCompatImageButton. inflate creates the view tree and hands its
 * root to bind. bind can also take a root inflated elsewhere, as long as both child IDs resolve
 * beneath it. Lookups run in field order, and a missing child stops construction with a
 * NullPointerException naming the resource.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

public final class OsvpBasicToolbarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AppCompatImageButton operationBtn;

  private OsvpBasicToolbarItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull AppCompatImageButton operationBtn) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.operationBtn = operationBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpBasicToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpBasicToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_basic_toolbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpBasicToolbarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      AppCompatImageButton operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Passing a root of another type to
      // bind throws ClassCastException here, after both child lookups have already succeeded.
      return new OsvpBasicToolbarItemBinding((FrameLayout) rootView, lottieAnimationView,
          operationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
