/*
 * Wraps the item_subsys_axalarmmodule layout, whose root is itself a ShadowLayout, so rootView and
 * areaItemLayout hold the same view. Both inflate overloads end in bind, which is also the entry
 * point for a view inflated elsewhere.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;

public final class ItemSubsysAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout areaItemLayout;

  private ItemSubsysAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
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
  public static ItemSubsysAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubsysAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subsys_axalarmmodule, parent, false);
    if (attachToParent) {
      // Inflation above passes attachToRoot false, so the parent only supplies layout parameters.
      // Attaching here with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsysAxalarmmoduleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, and the cast throws ClassCastException if the root is not a
    // ShadowLayout.
    ShadowLayout areaItemLayout = (ShadowLayout) rootView;

    return new ItemSubsysAxalarmmoduleBinding((ShadowLayout) rootView, areaItemLayout);
  }
}
