/*
 * Binds a layout whose single referenced view is its ShadowLayout root, and returns that root both
 * from getRoot() and as areaItemLayout. inflate creates the view from its layout resource and
 * passes it to bind. bind only checks for null and casts, because it has no children to look up.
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

public final class OneControlItemLayoutRightBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout areaItemLayout;

  private OneControlItemLayoutRightBinding(@NonNull ShadowLayout rootView,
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
  public static OneControlItemLayoutRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneControlItemLayoutRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached yet, so inflate returns the root.
    // The later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.one_control_item_layout_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneControlItemLayoutRightBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unnoticed, so it is stopped here to keep both fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShadowLayout makes this cast throw ClassCastException.
    ShadowLayout areaItemLayout = (ShadowLayout) rootView;

    return new OneControlItemLayoutRightBinding((ShadowLayout) rootView, areaItemLayout);
  }
}
