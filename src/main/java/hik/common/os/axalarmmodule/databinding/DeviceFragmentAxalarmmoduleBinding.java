/*
 * Binds a layout with a LinearLayout root to its button and its PullToRefreshRecyclerView, held as
 * public final fields. inflate always routes through bind, which checks both children in order and
 * constructs the binding only when each is found.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;

public final class DeviceFragmentAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final PullToRefreshRecyclerView recyclerViewExtdev;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private DeviceFragmentAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull PullToRefreshRecyclerView recyclerViewExtdev) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerViewExtdev = recyclerViewExtdev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params from
    // the parent without adding it yet.
    View root = inflater.inflate(R.layout.device_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById returns null when no view under rootView carries the id, and the check
      // below turns that into a break.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view_extdev;
      PullToRefreshRecyclerView recyclerViewExtdev = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExtdev == null) {
        break missingId;
      }

      return new DeviceFragmentAxalarmmoduleBinding((LinearLayout) rootView, btnAdd,
          recyclerViewExtdev);
    }
    // Only reached by a break, so id is the first missing one; btn_add is reported even if the
    // recycler view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
