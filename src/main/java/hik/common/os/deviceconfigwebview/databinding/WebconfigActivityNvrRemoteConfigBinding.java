/*
 * Describes the data-binding shape of the NVR remote-config screen. It keeps final references to
 * the views of webconfig_activity_nvr_remote_config, including two SmoothCheckBox items, a title
 * bar and a confirm frame, plus a bindable RemoteConfigViewModel. The class is abstract and
 * extends ViewDataBinding, and a subclass must implement setViewModel. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind; the overloads that are not
 * deprecated supply DataBindingUtil's default component.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.deviceconfigwebview.R;
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel;
import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox;

/**
 * Callers get instances only through the static factories below, never by constructing this
 * abstract type directly.
 */
public abstract class WebconfigActivityNvrRemoteConfigBinding extends ViewDataBinding {
  @NonNull
  public final SmoothCheckBox cameraCheckBox;

  @NonNull
  public final ConstraintLayout cameraItemView;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final TextView cameraParamTv;

  @NonNull
  public final TextView cameraTv;

  @NonNull
  public final FrameLayout confirm;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceParamTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SmoothCheckBox nvrCheckBox;

  @NonNull
  public final ImageView nvrIV;

  @NonNull
  public final ConstraintLayout nvrItemView;

  @NonNull
  public final TextView nvrTv;

  @NonNull
  public final TextView offlineCameras;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * getViewModel returns whatever this field holds, which is null if no model has been stored. It
   * is protected so subclasses can read and assign it.
   */
  @Bindable
  protected RemoteConfigViewModel mViewModel;

  /**
   * Every view reference arrives already resolved. _bindingComponent, _root and _localFieldCount
   * are forwarded unchanged to ViewDataBinding before the fields are assigned.
   */
  public WebconfigActivityNvrRemoteConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmoothCheckBox cameraCheckBox, ConstraintLayout cameraItemView,
      ImageView cameraIv, FrameLayout cameraLayout, TextView cameraName, TextView cameraParamTv,
      TextView cameraTv, FrameLayout confirm, NestedScrollView contentView, TextView deviceNameTv,
      TextView deviceParamTv, TextView nameTv, SmoothCheckBox nvrCheckBox, ImageView nvrIV,
      ConstraintLayout nvrItemView, TextView nvrTv, TextView offlineCameras, LinearLayout tipLayout,
      TextView tipTv, TitleBar titleBar, TextView tv2, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCheckBox = cameraCheckBox;
    this.cameraItemView = cameraItemView;
    this.cameraIv = cameraIv;
    this.cameraLayout = cameraLayout;
    this.cameraName = cameraName;
    this.cameraParamTv = cameraParamTv;
    this.cameraTv = cameraTv;
    this.confirm = confirm;
    this.contentView = contentView;
    this.deviceNameTv = deviceNameTv;
    this.deviceParamTv = deviceParamTv;
    this.nameTv = nameTv;
    this.nvrCheckBox = nvrCheckBox;
    this.nvrIV = nvrIV;
    this.nvrItemView = nvrItemView;
    this.nvrTv = nvrTv;
    this.offlineCameras = offlineCameras;
    this.tipLayout = tipLayout;
    this.tipTv = tipTv;
    this.titleBar = titleBar;
    this.tv2 = tv2;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Abstract: the concrete binding decides how a new model, or null, is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable RemoteConfigViewModel viewModel);

  @Nullable
  public RemoteConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WebconfigActivityNvrRemoteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload with DataBindingUtil's default component, which inflates with
    // no root, so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebconfigActivityNvrRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding the data-binding
    // library creates for it. The explicit type argument gives the result its static type.
    return ViewDataBinding.<WebconfigActivityNvrRemoteConfigBinding>inflateInternal(inflater, R.layout.webconfig_activity_nvr_remote_config, null, false, component);
  }

  @NonNull
  public static WebconfigActivityNvrRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebconfigActivityNvrRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<WebconfigActivityNvrRemoteConfigBinding>inflateInternal(inflater, R.layout.webconfig_activity_nvr_remote_config, root, attachToRoot, component);
  }

  public static WebconfigActivityNvrRemoteConfigBinding bind(@NonNull View view) {
    // Binds an existing view using the default component instead of an explicit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebconfigActivityNvrRemoteConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding by layout id. The cast therefore expects a view
    // inflated from this same layout.
    return (WebconfigActivityNvrRemoteConfigBinding)bind(component, view, R.layout.webconfig_activity_nvr_remote_config);
  }
}
