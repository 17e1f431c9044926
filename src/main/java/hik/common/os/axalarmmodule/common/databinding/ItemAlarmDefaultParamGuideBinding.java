/*
 * Wraps the item_alarm_default_param_guide layout and exposes only its LinearLayoutCompat root,
 * with no child lookups. Inflating hands the new root to bind, which rejects null and casts the
 * view to build the binding.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.common.R;

public final class ItemAlarmDefaultParamGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemAlarmDefaultParamGuideBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmDefaultParamGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmDefaultParamGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_default_param_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmDefaultParamGuideBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null argument fail
    // at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException.
    return new ItemAlarmDefaultParamGuideBinding((LinearLayoutCompat) rootView);
  }
}
