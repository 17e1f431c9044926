/*
 * Binds the bottom-delete item layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind, which looks up a Button and a TextView by ID. It then wraps them with
 * the LinearLayout root in an immutable holder. A layout lacking either ID fails with a
 * NullPointerException that names the resource, so no half-filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteDeviceTv;

  @NonNull
  public final TextView operateGuide;

  private ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteDeviceTv, @NonNull TextView operateGuide) {
    this.rootView = rootView;
    this.deleteDeviceTv = deleteDeviceTv;
    this.operateGuide = operateGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from parent
    // without attaching it; attaching happens just below. When attachToParent is true, parent must
    // therefore be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_defend_zone_setting_bottom_delete_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.deleteDeviceTv;
      Button deleteDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceTv == null) {
        break missingId;
      }

      id = R.id.operateGuide;
      TextView operateGuide = ViewBindings.findChildViewById(rootView, id);
      if (operateGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, even
      // though both children were found.
      return new ItemDefendZoneSettingBottomDeleteAxalarmmoduleBinding((LinearLayout) rootView, deleteDeviceTv,
          operateGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
