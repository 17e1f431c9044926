/*
 * Binds the item_subsys_linked_more_device_title_axalarmmodule layout, a LinearLayout root with
 * two TextViews: the tip view and the title view. inflate builds the tree and passes its root to
 * bind. bind finds the tip view first and the title view second, and builds the binding only when
 * both exist; otherwise it throws NullPointerException naming the first missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkedMoreDeviceTipTv;

  @NonNull
  public final TextView linkedMoreDeviceTitleTv;

  private ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkedMoreDeviceTipTv, @NonNull TextView linkedMoreDeviceTitleTv) {
    this.rootView = rootView;
    this.linkedMoreDeviceTipTv = linkedMoreDeviceTipTv;
    this.linkedMoreDeviceTitleTv = linkedMoreDeviceTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subsys_linked_more_device_title_axalarmmodule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException. The parent is
      // attached only after inflation, so bind receives the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.linked_more_device_tip_tv;
      TextView linkedMoreDeviceTipTv = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreDeviceTipTv == null) {
        break missingId;
      }

      id = R.id.linked_more_device_title_tv;
      TextView linkedMoreDeviceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreDeviceTitleTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups succeed, so a root of another type throws
      // ClassCastException only when both text views exist.
      return new ItemSubsysLinkedMoreDeviceTitleAxalarmmoduleBinding((LinearLayout) rootView,
          linkedMoreDeviceTipTv, linkedMoreDeviceTitleTv);
    }
    // If the tip view is missing, the title view is never looked up and the message names
    // linked_more_device_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
