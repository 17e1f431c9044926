/*
 * Wraps the device-models layout, whose root is itself a RecyclerView, in a binding object. Either
 * inflate overload ends in bind, which casts the root and stores it twice, as the root and as the
 * container, so both fields point at one view.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import hik.common.os.arinfodisplay.R;

public final class OsAridSupportedDeviceModelsCustomViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView deviceModelsContainer;

  private OsAridSupportedDeviceModelsCustomViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView deviceModelsContainer) {
    this.rootView = rootView;
    this.deviceModelsContainer = deviceModelsContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridSupportedDeviceModelsCustomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridSupportedDeviceModelsCustomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards makes inflate return the layout's own root
    // rather than parent, so bind gets the right view; parent still supplies layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.os_arid_supported_device_models_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridSupportedDeviceModelsCustomViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView deviceModelsContainer = (RecyclerView) rootView;

    return new OsAridSupportedDeviceModelsCustomViewBinding((RecyclerView) rootView,
        deviceModelsContainer);
  }
}
