/*
 * Binds an item layout whose root is a ShadowLayout and that holds one ExtDeviceInfoView child.
 * Both inflate paths funnel into bind, which finds the child by id and fails with a named-id
 * exception if it is absent.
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

public final class ItemDevNormalLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ExtDeviceInfoView extDeviceInfoView;

  private ItemDevNormalLayoutAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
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
  public static ItemDevNormalLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the new root detached, for callers that add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevNormalLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // parent without adding it. The addView step that follows requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_dev_normal_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevNormalLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ext_device_info_view;
      // The search covers descendants of rootView only. A missing match breaks out with id still
      // set to ext_device_info_view.
      ExtDeviceInfoView extDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceInfoView == null) {
        break missingId;
      }

      // Success requires both the lookup above and a ShadowLayout root.
      return new ItemDevNormalLayoutAxalarmmoduleBinding((ShadowLayout) rootView, extDeviceInfoView);
    }
    // Reached only through the break, and id then holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
