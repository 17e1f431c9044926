/*
 * Binds the shimmer_layout layout, whose root is itself a ShimmerView; no child views are
 * captured, so the binding exposes only that root through getRoot().
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.skeleton.ShimmerView;

public final class ShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private ShimmerLayoutBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so this explicit null check is the only validation. A
    // root that is not a ShimmerView still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLayoutBinding((ShimmerView) rootView);
  }
}
