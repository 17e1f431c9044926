/*
 * Wraps the alarm_sub_loading_skeleton layout in a typed holder whose root is a LinearLayout.
 * Either inflate overload builds the view tree and passes its root to bind. bind casts that root
 * and stores the same object twice, once as the root and once as subLoadingSkeletonLayout.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmSubLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subLoadingSkeletonLayout;

  private AlarmSubLoadingSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subLoadingSkeletonLayout) {
    this.rootView = rootView;
    this.subLoadingSkeletonLayout = subLoadingSkeletonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSubLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSubLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done without attaching, so a non-null parent only supplies layout params
    // for the root; adding it to the parent is left to the check below.
    View root = inflater.inflate(R.layout.alarm_sub_loading_skeleton, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSubLoadingSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view held, so no child lookup can fail; a root of another type throws
    // ClassCastException here.
    LinearLayout subLoadingSkeletonLayout = (LinearLayout) rootView;

    return new AlarmSubLoadingSkeletonBinding((LinearLayout) rootView, subLoadingSkeletonLayout);
  }
}
