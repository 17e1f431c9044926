/*
 * Inflates or adopts a control-card item view and keeps typed references to its root and eight
 * child views, so callers can reach them without repeated lookups. The inflate overloads build the
 * view from its layout resource and pass it to bind. bind casts the root to RelativeLayout, looks
 * up each child by id in a fixed order, and then either builds the binding or throws with the name
 * of the first id it could not find. The root is exposed twice, through getRoot() and as
 * areaItemLayout, and both are the same object.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. Every public field is a direct reference into the one view tree that was bound.
 */
public final class OneControlCardItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object as areaItemLayout. It is kept under its own name so getRoot() can
   * return it under the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaItemLayout;

  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * Because this field is typed as RoundedImageView, bind throws ClassCastException if the view
   * with id iv_background is not a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivControlCardIcon;

  @NonNull
  public final ImageView ivControlMore;

  @NonNull
  public final LinearLayout ivControlMoreLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final TextView tvControlCardType;

  private OneControlCardItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaItemLayout, @NonNull RelativeLayout controlLayout,
      @NonNull RoundedImageView ivBackground, @NonNull ImageView ivControlCardIcon,
      @NonNull ImageView ivControlMore, @NonNull LinearLayout ivControlMoreLayout,
      @NonNull ImageView ivLoading, @NonNull LinearLayout lyLoading,
      @NonNull TextView tvControlCardType) {
    this.rootView = rootView;
    this.areaItemLayout = areaItemLayout;
    this.controlLayout = controlLayout;
    this.ivBackground = ivBackground;
    this.ivControlCardIcon = ivControlCardIcon;
    this.ivControlMore = ivControlMore;
    this.ivControlMoreLayout = ivControlMoreLayout;
    this.ivLoading = ivLoading;
    this.lyLoading = lyLoading;
    this.tvControlCardType = tvControlCardType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneControlCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneControlCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false for two reasons: the inflater can give the
    // root layout params that suit that parent, and the returned view stays the inflated root
    // instead of the parent. Attaching is then done by hand, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.one_control_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneControlCardItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as areaItemLayout. A root that is not a RelativeLayout fails here with
      // ClassCastException, before any child lookup runs.
      RelativeLayout areaItemLayout = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss. If control_layout and
      // iv_loading are both absent, only control_layout is reported.
      id = R.id.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_control_card_icon;
      ImageView ivControlCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivControlCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_control_more;
      ImageView ivControlMore = ViewBindings.findChildViewById(rootView, id);
      if (ivControlMore == null) {
        break missingId;
      }

      id = R.id.iv_control_more_layout;
      LinearLayout ivControlMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivControlMoreLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.tv_control_card_type;
      TextView tvControlCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvControlCardType == null) {
        break missingId;
      }

      return new OneControlCardItemLayoutBinding((RelativeLayout) rootView, areaItemLayout,
          controlLayout, ivBackground, ivControlCardIcon, ivControlMore, ivControlMoreLayout,
          ivLoading, lyLoading, tvControlCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, keeps every @NonNull field filled.
    // The message reads like "Missing required view with ID: package:id/iv_loading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
