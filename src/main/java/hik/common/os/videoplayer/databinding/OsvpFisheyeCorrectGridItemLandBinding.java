/*
 * Holds typed handles to the icon and label of one cell of the landscape grid. Both inflate
 * overloads end in bind, which looks the two children up in order and returns them with the root.
 * Passing the grid as parent while leaving attachToParent false sizes the cell for the grid but
 * leaves adding it to the caller.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * View binding of the osvp_fisheye_correct_grid_item_land layout: one correction-mode cell of the grid in OSVPFecGridLandFragment
 * (its icon and its label). bind throws when a view is absent.
 */
public final class OsvpFisheyeCorrectGridItemLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private OsvpFisheyeCorrectGridItemLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFisheyeCorrectGridItemLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFisheyeCorrectGridItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. When attachToParent is
    // true, the attaching is done by addView, and the parent must not be null.
    View root = inflater.inflate(R.layout.osvp_fisheye_correct_grid_item_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFisheyeCorrectGridItemLandBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with id pointing at it. So with icon absent, the
    // message names icon, and text is not searched at all.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException instead.
      return new OsvpFisheyeCorrectGridItemLandBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
