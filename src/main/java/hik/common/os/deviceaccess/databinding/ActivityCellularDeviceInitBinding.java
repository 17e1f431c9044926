/*
 * Gives typed access to the seven required views of the activity_cellular_device_init layout.
 * Callers get an instance from either inflate overload, which reads the layout and forwards its
 * root to bind, or from bind directly on an existing tree. bind resolves the ids one after another
 * and either fails on the first absent child or passes all of them to the private constructor. The
 * fields are set once and never reassigned.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityCellularDeviceInitBinding implements ViewBinding {
  /**
   * Exposed as a LinearLayout through getRoot; bind's cast makes a LinearLayout root element a
   * requirement of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

  @NonNull
  public final TextView initDeviceIntroduceTv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddDeviceTitle;

  @NonNull
  public final TextView tvHcAddDeviceWifiNetwork;

  @NonNull
  public final TextView tvRedLightFlash;

  private ActivityCellularDeviceInitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull TextView initDeviceIntroduceTv,
      @NonNull Button sureBtn, @NonNull TitleBar titleBar, @NonNull TextView tvAddDeviceTitle,
      @NonNull TextView tvHcAddDeviceWifiNetwork, @NonNull TextView tvRedLightFlash) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.initDeviceIntroduceTv = initDeviceIntroduceTv;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
    this.tvHcAddDeviceWifiNetwork = tvHcAddDeviceWifiNetwork;
    this.tvRedLightFlash = tvRedLightFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCellularDeviceInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellularDeviceInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_cellular_device_init, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers pairing true with a parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellularDeviceInitBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so the error names the earliest missing id; if add_device_iv
      // is present but init_device_introduce_tv is not, the latter is reported.
      id = R.id.add_device_iv;
      ImageView addDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIv == null) {
        break missingId;
      }

      id = R.id.init_device_introduce_tv;
      TextView initDeviceIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (initDeviceIntroduceTv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_device_title;
      TextView tvAddDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_hc_add_device_wifi_network;
      TextView tvHcAddDeviceWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvHcAddDeviceWifiNetwork == null) {
        break missingId;
      }

      id = R.id.tv_red_light_flash;
      TextView tvRedLightFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLightFlash == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeded, so a root of another type surfaces
      // as a ClassCastException, not a missing-view error.
      return new ActivityCellularDeviceInitBinding((LinearLayout) rootView, addDeviceIv,
          initDeviceIntroduceTv, sureBtn, titleBar, tvAddDeviceTitle, tvHcAddDeviceWifiNetwork,
          tvRedLightFlash);
    }
    // Holds the id that failed, since each break leaves the last assigned id in place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
