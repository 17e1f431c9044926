/*
 * Gives typed access to the device sort screen's views: a save button, a sorting RecyclerView and
 * a title bar. inflate builds the layout, and bind resolves all three children by id, returning a
 * binding only when every one is present.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityDeviceSortAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceSortAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull RecyclerView rvSort, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvSort = rvSort;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSortAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run save button, list, title bar; if several are missing, the message names the
      // earliest in this order.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with a
      // ClassCastException instead of the missing-view message.
      return new ActivityDeviceSortAxalarmmoduleBinding((LinearLayout) rootView, btnSave, rvSort,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDeviceSortAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSortAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_sort_axalarmmodule, parent, false);
    // With attachToParent true the parent must be non-null, or this call throws a
    // NullPointerException; the binding is returned after attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
