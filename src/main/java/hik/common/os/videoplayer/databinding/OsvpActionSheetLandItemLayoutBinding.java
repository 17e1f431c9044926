/*
 * Binds the land item layout's name text and selection image to typed fields, so callers skip
 * repeated ID lookups. Both inflate overloads end in bind, which resolves every child before the
 * private constructor runs, so a built instance never holds a null view.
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

public final class OsvpActionSheetLandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemSelectIv;

  private OsvpActionSheetLandItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNameTv, @NonNull ImageView itemSelectIv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemSelectIv = itemSelectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpActionSheetLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpActionSheetLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent still supplies layout params, and must be non-null when attachToParent is true
    // because the addView below is done by hand.
    View root = inflater.inflate(R.layout.osvp_action_sheet_land_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpActionSheetLandItemLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_select_iv;
      ImageView itemSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // both children were found.
      return new OsvpActionSheetLandItemLayoutBinding((ConstraintLayout) rootView, itemNameTv,
          itemSelectIv);
    }
    // id still holds the last ID tried: with item_name_tv found but item_select_iv absent, the
    // message names item_select_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
