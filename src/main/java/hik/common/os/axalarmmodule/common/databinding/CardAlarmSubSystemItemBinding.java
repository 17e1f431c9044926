/*
 * Binds the card_alarm_sub_system_item layout: a LinearLayout root that must contain a
 * SubsystemListItemView under the id ext_device_info_view_nex. Inflation, optional attaching and
 * binding run in that order. bind performs a single child lookup, then exposes the found view as
 * extDeviceInfoViewNex and the root both through getRoot and as subItemLayout.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.nexui.SubsystemListItemView;

public final class CardAlarmSubSystemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsystemListItemView extDeviceInfoViewNex;

  @NonNull
  public final LinearLayout subItemLayout;

  private CardAlarmSubSystemItemBinding(@NonNull LinearLayout rootView,
      @NonNull SubsystemListItemView extDeviceInfoViewNex, @NonNull LinearLayout subItemLayout) {
    this.rootView = rootView;
    this.extDeviceInfoViewNex = extDeviceInfoViewNex;
    this.subItemLayout = subItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlarmSubSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlarmSubSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_alarm_sub_system_item, parent, false);
    // Attaching is a separate step after inflation, and it needs a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlarmSubSystemItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ext_device_info_view_nex;
      // The lookup result is cast to SubsystemListItemView on assignment; a null result skips to
      // the error path below.
      SubsystemListItemView extDeviceInfoViewNex = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoViewNex == null) {
        break missingId;
      }

      // The root is cast after the child lookup, so a missing child is reported before a wrong
      // root type would be.
      LinearLayout subItemLayout = (LinearLayout) rootView;

      return new CardAlarmSubSystemItemBinding((LinearLayout) rootView, extDeviceInfoViewNex,
          subItemLayout);
    }
    // Only the one id looked up above can reach here, so the message always names
    // ext_device_info_view_nex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
