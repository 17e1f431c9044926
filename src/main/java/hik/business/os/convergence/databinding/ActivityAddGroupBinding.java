/*
 * Binds the four views of activity_add_group: the add_device entry as a plain View, the completed
 * text, the device_list RecyclerView and the group_name EditText. inflate creates and optionally
 * attaches the tree, then bind looks up the ids in that order. A lookup that finds nothing leaves
 * the block and throws.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_add_group: the new arming group page: its name, device list and add/complete actions.
 */
public final class ActivityAddGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed View, so any view class under add_device satisfies the lookup.
   */
  @NonNull
  public final View addDevice;

  @NonNull
  public final TextView completed;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final EditText groupName;

  private ActivityAddGroupBinding(@NonNull View rootView,
      @NonNull View addDevice,
      @NonNull TextView completed,
      @NonNull RecyclerView deviceList,
      @NonNull EditText groupName) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.completed = completed;
    this.deviceList = deviceList;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Comes to the three-argument inflate with parent null and attachToParent false, so the root
    // gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_device;
      View addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.device_list;
      // The generic lookup casts to RecyclerView on assignment. A view of another class under
      // device_list therefore throws ClassCastException rather than the missing-view exception.
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.group_name;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // All four lookups succeeded; the root passed in is kept as the binding's root.
      return new ActivityAddGroupBinding(rootView, addDevice, completed, deviceList, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
