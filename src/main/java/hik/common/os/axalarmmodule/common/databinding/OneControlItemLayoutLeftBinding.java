/*
 * Binds a layout whose only referenced view is its root, a ShadowLayout, which is exposed both
 * through getRoot() and as areaItemLayout. inflate builds the view from its layout resource and
 * passes it to bind. bind does no child lookups, so it fails only on a null root or on a root that
 * is not a ShadowLayout.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.common.R;

public final class OneControlItemLayoutLeftBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout areaItemLayout;

  private OneControlItemLayoutLeftBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout areaItemLayout) {
    this.rootView = rootView;
    this.areaItemLayout = areaItemLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneControlItemLayoutLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneControlItemLayoutLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching layout params while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.one_control_item_layout_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneControlItemLayoutLeftBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave the @NonNull fields null, so a null root is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ShadowLayout areaItemLayout = (ShadowLayout) rootView;

    return new OneControlItemLayoutLeftBinding((ShadowLayout) rootView, areaItemLayout);
  }
}
