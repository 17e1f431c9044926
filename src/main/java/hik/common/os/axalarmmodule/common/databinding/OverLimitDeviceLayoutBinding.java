/*
 * Binds an over-limit device row: a RelativeLayout root with a "new" flag text, a device name
 * text, a device logo image and a more-options image. inflate builds the view from its layout
 * resource and passes it to bind. bind looks up the four children by id in order and throws with
 * the first missing id's name, or else builds the binding. Unlike a binding that reuses its root
 * as a named field, this one exposes the root only through getRoot().
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

/**
 * All fields are final and set in the private constructor, so a binding always reflects the tree
 * it was built from.
 */
public final class OverLimitDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flagNewTv;

  @NonNull
  public final TextView overLimitDeviceNameTv;

  @NonNull
  public final ImageView overLimitIcDeviceLogo;

  @NonNull
  public final ImageView overlimitDeviceMoreIv;

  private OverLimitDeviceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView flagNewTv, @NonNull TextView overLimitDeviceNameTv,
      @NonNull ImageView overLimitIcDeviceLogo, @NonNull ImageView overlimitDeviceMoreIv) {
    this.rootView = rootView;
    this.flagNewTv = flagNewTv;
    this.overLimitDeviceNameTv = overLimitDeviceNameTv;
    this.overLimitIcDeviceLogo = overLimitIcDeviceLogo;
    this.overlimitDeviceMoreIv = overlimitDeviceMoreIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverLimitDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverLimitDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attach is false so
    // that inflate returns the root.
    View root = inflater.inflate(R.layout.over_limit_device_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and then it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverLimitDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is not cast until the constructor call. A root that is not a RelativeLayout but
      // has all four children therefore passes every lookup and then fails with ClassCastException
      // when the binding is built.
      id = R.id.flag_new_tv;
      TextView flagNewTv = ViewBindings.findChildViewById(rootView, id);
      if (flagNewTv == null) {
        break missingId;
      }

      id = R.id.over_limit_device_name_tv;
      TextView overLimitDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (overLimitDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.over_limit_ic_device_logo;
      ImageView overLimitIcDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (overLimitIcDeviceLogo == null) {
        break missingId;
      }

      id = R.id.overlimit_device_more_iv;
      ImageView overlimitDeviceMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (overlimitDeviceMoreIv == null) {
        break missingId;
      }

      return new OverLimitDeviceLayoutBinding((RelativeLayout) rootView, flagNewTv,
          overLimitDeviceNameTv, overLimitIcDeviceLogo, overlimitDeviceMoreIv);
    }
    // Reached only through a break, so id names the first missing view. If flag_new_tv and
    // overlimit_device_more_iv were both absent, only flag_new_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
