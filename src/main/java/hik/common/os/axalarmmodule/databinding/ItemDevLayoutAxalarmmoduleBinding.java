/*
 * Holds the ShadowLayout root of an inflated item layout together with its single
 * ExtDeviceInfoView child. The binding is created either by inflating the layout resource or by
 * binding an existing tree. Both inflate overloads end in bind, which performs the one lookup and
 * throws if the child is absent.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

public final class ItemDevLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  private ItemDevLayoutAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
      @NonNull ExtDeviceInfoView extDeviceInfoView) {
    this.rootView = rootView;
    this.extDeviceInfoView = extDeviceInfoView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot. When attachToParent is true, the root is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dev_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ext_device_info_view;
      // Only the children of rootView are searched. If none carries this id, id keeps this value
      // and the exception below names it.
      ExtDeviceInfoView extDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShadowLayout; any other root type fails with a
      // ClassCastException.
      return new ItemDevLayoutAxalarmmoduleBinding((ShadowLayout) rootView, extDeviceInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
