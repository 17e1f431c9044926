/*
 * Binds a layout with a LinearLayout root to an AppCompatCheckBox, a Button, a RecyclerView and a
 * TextView. Either inflate overload inflates without attaching, optionally adds the root to
 * parent, then passes it to bind. bind finds each child, fails on the first one that is absent,
 * and returns a binding holding references to all four.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class DialogAddUserMgrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox allSelectBox;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectDeviceNum;

  /**
   * Private, since bind is the only path that creates instances; every field therefore refers to a
   * found view.
   */
  private DialogAddUserMgrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox allSelectBox, @NonNull Button btnComplete,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectDeviceNum) {
    this.rootView = rootView;
    this.allSelectBox = allSelectBox;
    this.btnComplete = btnComplete;
    this.recyclerView = recyclerView;
    this.selectDeviceNum = selectDeviceNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUserMgrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params derived from a parent because none is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUserMgrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated layout itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.dialog_add_user_mgr_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUserMgrDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.all_select_box;
      // The check box is looked up first, so its absence is reported before any other missing
      // view.
      AppCompatCheckBox allSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (allSelectBox == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_device_num;
      TextView selectDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceNum == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogAddUserMgrDetailBinding((LinearLayout) rootView, allSelectBox, btnComplete,
          recyclerView, selectDeviceNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
