/*
 * Gives typed access to the osvp_splitmode_select_item_layout layout: a ConstraintLayout root with
 * a TextView item_option_tv and an ImageView option_indicator_iv. inflate builds the tree and
 * passes it to bind, which resolves both ids in that order and returns a binding with every field
 * set, or throws NullPointerException naming the first id it could not find.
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

public final class OsvpSplitmodeSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemOptionTv;

  @NonNull
  public final ImageView optionIndicatorIv;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private OsvpSplitmodeSelectItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemOptionTv, @NonNull ImageView optionIndicatorIv) {
    this.rootView = rootView;
    this.itemOptionTv = itemOptionTv;
    this.optionIndicatorIv = optionIndicatorIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpSplitmodeSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpSplitmodeSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.osvp_splitmode_select_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpSplitmodeSelectItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_option_tv;
      TextView itemOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionTv == null) {
        break missingId;
      }

      id = R.id.option_indicator_iv;
      ImageView optionIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIndicatorIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new OsvpSplitmodeSelectItemLayoutBinding((ConstraintLayout) rootView, itemOptionTv,
          optionIndicatorIv);
    }
    // With item_option_tv present and option_indicator_iv absent, id still holds
    // R.id.option_indicator_iv when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
