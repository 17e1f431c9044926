/*
 * Binds a layout with a LinearLayout root to its single ListView. With only one required child,
 * bind checks it directly and throws at once instead of breaking out of a labelled block.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class DevicePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popupLv;

  private DevicePopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView popupLv) {
    this.rootView = rootView;
    this.popupLv = popupLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_popup_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since the inflater was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePopupLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.popup_lv;
    ListView popupLv = ViewBindings.findChildViewById(rootView, id);
    if (popupLv == null) {
      // getResourceName turns the int id into its readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout or this cast throws.
    return new DevicePopupLayoutBinding((LinearLayout) rootView, popupLv);
  }
}
