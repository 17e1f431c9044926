/*
 * Wraps the item_alarm_muti_mode_guide layout and exposes only its LinearLayoutCompat root; no
 * children are bound. The inflate overloads build the view and pass it to bind, which null-checks
 * and casts it.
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

public final class ItemAlarmMutiModeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemAlarmMutiModeGuideBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmMutiModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmMutiModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the item root is returned; it is joined to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_muti_mode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmMutiModeGuideBinding bind(@NonNull View rootView) {
    // Runtime guard, since the annotation alone does not stop a null from arriving; the failure
    // names "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException here.
    return new ItemAlarmMutiModeGuideBinding((LinearLayoutCompat) rootView);
  }
}
