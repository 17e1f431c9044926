/*
 * Binds control_card_item_layout, whose root is a ShadowLayout, and needs no child from it. bind
 * casts the root and exposes it both from getRoot and as areaItemLayout. Both inflate overloads
 * end in bind.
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

public final class ControlCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout areaItemLayout;

  private ControlCardItemLayoutBinding(@NonNull ShadowLayout rootView,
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
  public static ControlCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root take layout params from that parent;
    // adding it is left to the next check.
    View root = inflater.inflate(R.layout.control_card_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlCardItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShadowLayout throws ClassCastException here.
    ShadowLayout areaItemLayout = (ShadowLayout) rootView;

    return new ControlCardItemLayoutBinding((ShadowLayout) rootView, areaItemLayout);
  }
}
