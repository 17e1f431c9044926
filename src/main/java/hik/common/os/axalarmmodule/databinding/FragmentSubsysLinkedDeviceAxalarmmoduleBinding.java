/*
 * Binds the linked-device layout: an add button, a pull-to-refresh list, and two included
 * sub-layouts for the empty and error states, each wrapped in its own nested binding. The inflate
 * overloads inflate the layout and pass it to bind. bind checks the four ids in order, builds a
 * nested binding from each included view as soon as it is found, and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class FragmentSubsysLinkedDeviceAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkedAddDevice;

  /**
   * Held as nested bindings, so the views inside the included layouts are reached through these
   * objects rather than as fields of this class.
   */
  @NonNull
  public final AlarmLoadEmptyPageSmallAxalarmmoduleBinding linkedDeviceEmptyLayout;

  @NonNull
  public final AlarmLoadErrorPageSmallAxalarmmoduleBinding linkedDeviceErrorLayout;

  @NonNull
  public final PullToRefreshRecyclerView linkedDeviceRecyclerView;

  private FragmentSubsysLinkedDeviceAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkedAddDevice,
      @NonNull AlarmLoadEmptyPageSmallAxalarmmoduleBinding linkedDeviceEmptyLayout,
      @NonNull AlarmLoadErrorPageSmallAxalarmmoduleBinding linkedDeviceErrorLayout,
      @NonNull PullToRefreshRecyclerView linkedDeviceRecyclerView) {
    this.rootView = rootView;
    this.linkedAddDevice = linkedAddDevice;
    this.linkedDeviceEmptyLayout = linkedDeviceEmptyLayout;
    this.linkedDeviceErrorLayout = linkedDeviceErrorLayout;
    this.linkedDeviceRecyclerView = linkedDeviceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsysLinkedDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsysLinkedDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView call below, not by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subsys_linked_device_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsysLinkedDeviceAxalarmmoduleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.linked_add_device;
      Button linkedAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (linkedAddDevice == null) {
        break missingId;
      }

      id = R.id.linked_device_empty_layout;
      // Typed as plain View because the included layout's root type is handled by the nested
      // binding's own bind.
      View linkedDeviceEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedDeviceEmptyLayout == null) {
        break missingId;
      }
      // The nested binding is created right away, before the later ids are checked, so any
      // exception it throws comes ahead of a report about a missing error layout or list.
      AlarmLoadEmptyPageSmallAxalarmmoduleBinding binding_linkedDeviceEmptyLayout = AlarmLoadEmptyPageSmallAxalarmmoduleBinding.bind(linkedDeviceEmptyLayout);

      id = R.id.linked_device_error_layout;
      View linkedDeviceErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedDeviceErrorLayout == null) {
        break missingId;
      }
      AlarmLoadErrorPageSmallAxalarmmoduleBinding binding_linkedDeviceErrorLayout = AlarmLoadErrorPageSmallAxalarmmoduleBinding.bind(linkedDeviceErrorLayout);

      id = R.id.linked_device_recycler_view;
      PullToRefreshRecyclerView linkedDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linkedDeviceRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; the check runs only after all
      // four lookups pass.
      return new FragmentSubsysLinkedDeviceAxalarmmoduleBinding((LinearLayout) rootView, linkedAddDevice,
          binding_linkedDeviceEmptyLayout, binding_linkedDeviceErrorLayout, linkedDeviceRecyclerView);
    }
    // When a break lands here, id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
