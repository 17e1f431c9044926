/*
 * Binds control_subsystem_card_item_layout, a layout whose root is a ShadowLayout and from which
 * no child view is needed. The root view reaches bind either from one of the inflate overloads or
 * from a caller. bind casts it once and returns a holder that exposes the same object through
 * getRoot and areaItemLayout.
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

public final class ControlSubsystemCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout areaItemLayout;

  private ControlSubsystemCardItemLayoutBinding(@NonNull ShadowLayout rootView,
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
  public static ControlSubsystemCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlSubsystemCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_subsystem_card_item_layout, parent, false);
    // Attaching happens here instead of during inflation; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlSubsystemCardItemLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with the message "rootView" instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type causes ClassCastException here.
    ShadowLayout areaItemLayout = (ShadowLayout) rootView;

    return new ControlSubsystemCardItemLayoutBinding((ShadowLayout) rootView, areaItemLayout);
  }
}
