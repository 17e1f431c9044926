/*
 * Binds the card_alarm_sub_device_item layout: a LinearLayout root that must contain a
 * NexExtDeviceInfoView. inflate creates the tree without attaching it, attaches it only on
 * request, and passes the root to bind. bind finds the info view by id and returns a holder
 * exposing it next to the root. The root is also published as subItemLayout.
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
import hik.common.os.axalarmmodule.common.nexui.NexExtDeviceInfoView;

public final class CardAlarmSubDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexExtDeviceInfoView extDeviceInfoViewNex;

  @NonNull
  public final LinearLayout subItemLayout;

  private CardAlarmSubDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull NexExtDeviceInfoView extDeviceInfoViewNex, @NonNull LinearLayout subItemLayout) {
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
  public static CardAlarmSubDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlarmSubDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_alarm_sub_device_item, parent, false);
    // Requires a non-null parent when true; otherwise addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlarmSubDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ext_device_info_view_nex;
      // The assignment casts the found view to NexExtDeviceInfoView, so a view with this id but
      // another type raises ClassCastException rather than the missing-view error.
      NexExtDeviceInfoView extDeviceInfoViewNex = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoViewNex == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported even when
      // the root also has the wrong type.
      LinearLayout subItemLayout = (LinearLayout) rootView;

      return new CardAlarmSubDeviceItemBinding((LinearLayout) rootView, extDeviceInfoViewNex,
          subItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
