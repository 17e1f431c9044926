/*
 * Binds the port item layout's divider, name text and selected-state image to typed fields. bind
 * checks the three IDs in the order divider, item_name_tv, item_selected_iv, and the constructor
 * is private, so the only way in is through bind or the inflate overloads that call it, each
 * yielding a binding with all three views present.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpActionSheetPortItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is typed as a plain View, so any view class carrying that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemSelectedIv;

  private OsvpActionSheetPortItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView itemNameTv, @NonNull ImageView itemSelectedIv) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemNameTv = itemNameTv;
    this.itemSelectedIv = itemSelectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpActionSheetPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpActionSheetPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attach is false; parent, if given, only shapes its
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.osvp_action_sheet_port_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpActionSheetPortItemLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_selected_iv;
      ImageView itemSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all children
      // were found.
      return new OsvpActionSheetPortItemLayoutBinding((ConstraintLayout) rootView, divider,
          itemNameTv, itemSelectedIv);
    }
    // Turns the stored ID into its resource name, so when only item_selected_iv is absent the
    // error names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
