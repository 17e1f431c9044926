/*
 * Binds the web-config screen layout and exposes its DeviceConfigView as a field, so a caller can
 * drive that view without an id lookup. inflate builds the tree from the layout resource and
 * passes it to bind. bind checks the one required child and either returns the binding or throws
 * with the missing view's resource name.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.deviceconfigwebview.DeviceConfigView;

public final class ActivityWebConfigAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceConfigView deviceConfig;

  private ActivityWebConfigAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceConfigView deviceConfig) {
    this.rootView = rootView;
    this.deviceConfig = deviceConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebConfigAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebConfigAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. If attachToParent is true the
    // view is added afterwards, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.activity_web_config_axalarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebConfigAxalarmBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing id is reported.
    int id;
    // With a single required child, this block either returns a binding or breaks out with id
    // still set to device_config.
    missingId: {
      id = R.id.device_config;
      DeviceConfigView deviceConfig = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfig == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new ActivityWebConfigAxalarmBinding((LinearLayout) rootView, deviceConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
