/*
 * Wraps the item_alarm_single_mode_guide layout and exposes only its LinearLayoutCompat root; it
 * binds no child views. inflate builds the view and passes it to bind, which null-checks and casts
 * it before construction.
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

public final class ItemAlarmSingleModeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemAlarmSingleModeGuideBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSingleModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSingleModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root; addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_single_mode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSingleModeGuideBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView", because @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
    return new ItemAlarmSingleModeGuideBinding((LinearLayoutCompat) rootView);
  }
}
