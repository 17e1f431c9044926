/*
 * Gives typed references to the views of the auto_wifi_choose_mode_activity layout: a close
 * button, a warning panel, two connection-mode rows and a title bar. bind checks the five views in
 * order, throws naming the first missing id, and otherwise wraps them with the LinearLayout root.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class AutoWifiChooseModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout deviceNotConnectWarmingLayout;

  @NonNull
  public final LinearLayout lineConnect;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout wifiConnect;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AutoWifiChooseModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout deviceNotConnectWarmingLayout, @NonNull LinearLayout lineConnect,
      @NonNull TitleBar titleBar, @NonNull LinearLayout wifiConnect) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deviceNotConnectWarmingLayout = deviceNotConnectWarmingLayout;
    this.lineConnect = lineConnect;
    this.titleBar = titleBar;
    this.wifiConnect = wifiConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoWifiChooseModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoWifiChooseModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives the layout root; it is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.auto_wifi_choose_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoWifiChooseModeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Breaking out of this block skips the constructor call, with id still set to the view that
    // could not be found.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.device_not_connect_warming_layout;
      // The lookup is generic, so the declared variable type decides the class of the result; a
      // view of another class under this id would fail with ClassCastException instead of being
      // reported as missing.
      ConstraintLayout deviceNotConnectWarmingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotConnectWarmingLayout == null) {
        break missingId;
      }

      id = R.id.lineConnect;
      LinearLayout lineConnect = ViewBindings.findChildViewById(rootView, id);
      if (lineConnect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifiConnect;
      LinearLayout wifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnect == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top-level view is a
      // LinearLayout.
      return new AutoWifiChooseModeActivityBinding((LinearLayout) rootView, closeBtn,
          deviceNotConnectWarmingLayout, lineConnect, titleBar, wifiConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never have to check the
    // fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
