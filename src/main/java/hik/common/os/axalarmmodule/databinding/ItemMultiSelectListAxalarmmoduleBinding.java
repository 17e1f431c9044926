/*
 * Binds the item_multi_select_list_axalarmmodule layout, whose root is a LinearLayout, to five
 * typed child fields: an inner layout, an image, two plain views and a text view. inflate builds
 * the view tree and forwards its root to bind. bind looks each child up by id in a fixed order,
 * throwing on the first absent one.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;

public final class ItemMultiSelectListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by findChildViewById, which searches only below the root, so this is always a descendant
   * and never the same object as rootView.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivCard;

  /**
   * Both status views are typed as plain View, so only a missing id, never a wrong class, can stop
   * these two lookups.
   */
  @NonNull
  public final View statusBottomDivider;

  @NonNull
  public final View statusBottomLine;

  @NonNull
  public final TextView tvCard;

  private ItemMultiSelectListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivCard,
      @NonNull View statusBottomDivider, @NonNull View statusBottomLine, @NonNull TextView tvCard) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCard = ivCard;
    this.statusBottomDivider = statusBottomDivider;
    this.statusBottomLine = statusBottomLine;
    this.tvCard = tvCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSelectListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent without attaching. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_multi_select_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id still in id.
    int id;
    // Lookups go item_layout, iv_card, status_bottom_divider, status_bottom_line, tv_card. If
    // status_bottom_line and tv_card are both absent, id stays at R.id.status_bottom_line when the
    // block is left.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_card;
      // The assignment checks the type, so a non-ImageView under iv_card throws ClassCastException
      // instead of the missing-view exception.
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.status_bottom_divider;
      View statusBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusBottomDivider == null) {
        break missingId;
      }

      id = R.id.status_bottom_line;
      View statusBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (statusBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMultiSelectListAxalarmmoduleBinding((LinearLayout) rootView, itemLayout, ivCard,
          statusBottomDivider, statusBottomLine, tvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
