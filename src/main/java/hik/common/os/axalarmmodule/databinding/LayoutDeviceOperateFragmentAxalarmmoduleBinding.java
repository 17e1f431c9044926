/*
 * Binds a layout made of a single FrameLayout, where the root view is itself the only bound view.
 * inflate builds it, and bind wraps it without any ID lookup, so it never reports a missing child.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class LayoutDeviceOperateFragmentAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final FrameLayout operateContainer;

  private LayoutDeviceOperateFragmentAxalarmmoduleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout operateContainer) {
    this.rootView = rootView;
    this.operateContainer = operateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceOperateFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceOperateFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_operate_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceOperateFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the ID lookups the other bindings do, so a null
    // root fails at once with a plain NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as both the container and the returned root; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout operateContainer = (FrameLayout) rootView;

    return new LayoutDeviceOperateFragmentAxalarmmoduleBinding((FrameLayout) rootView,
        operateContainer);
  }
}
