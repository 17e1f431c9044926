/*
 * Binds the ax_alarm_activity_image_fullscreen layout, whose root must be a ConstraintLayout, and
 * exposes its close and example image views. inflate creates the view tree and hands it to bind.
 * bind resolves iv_close, then iv_example, and throws with the resource name of whichever is
 * absent first.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

/**
 * 示例图全屏显示
 */
@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmActivityImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivExample;

  private AxAlarmActivityImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivExample) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExample = ivExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards via addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ax_alarm_activity_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmActivityImageFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If iv_close is absent the block exits before iv_example is searched, so the thrown message
    // names iv_close even when both are absent.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_example;
      AppCompatImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      // If the bound root is not a ConstraintLayout, this cast fails with a ClassCastException
      // rather than the missing-view exception.
      return new AxAlarmActivityImageFullscreenBinding((ConstraintLayout) rootView, ivClose,
          ivExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
