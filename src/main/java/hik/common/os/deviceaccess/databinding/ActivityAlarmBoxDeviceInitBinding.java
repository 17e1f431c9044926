/*
 * Binds the four views of the activity_alarm_box_device_init layout to typed final fields. Both
 * inflate overloads build the view tree and pass it to bind, which finds each child by id and
 * either returns a filled binding or throws on the first id it cannot find. Callers then read the
 * public fields and get the top view from getRoot().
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

public final class ActivityAlarmBoxDeviceInitBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ActivityAlarmBoxDeviceInitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull TextView initDeviceIntroduceTv,
      @NonNull Button sureBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.initDeviceIntroduceTv = initDeviceIntroduceTv;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBoxDeviceInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBoxDeviceInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the view detached. The view is then added by hand only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_box_device_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBoxDeviceInitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.add_device_iv;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id.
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

      return new ActivityAlarmBoxDeviceInitBinding((LinearLayout) rootView, addDeviceIv,
          initDeviceIntroduceTv, sureBtn, titleBar);
    }
    // Example: if init_device_introduce_tv is absent, id still holds that value when the block is
    // left. The sure_btn and title_bar lookups never run, and the message carries the full name
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
