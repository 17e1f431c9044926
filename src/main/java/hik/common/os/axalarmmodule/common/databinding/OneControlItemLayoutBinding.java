/*
 * Holds typed references to an item view that carries two groups of views together: the
 * control-card views and the area-card icon, status and type views. inflate creates the view from
 * its layout resource and hands it to bind. bind casts the root to RelativeLayout and finds ten
 * child views by id, one after another. If any one of them is missing, bind builds nothing and
 * throws a NullPointerException that names that id. The root object is reachable both through
 * getRoot() and as areaItemLayout.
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
 * Instances are immutable and can only be built by bind, since the constructor is private. The
 * public fields stay valid for as long as the bound view tree is alive.
 */
public final class OneControlItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaItemLayout;

  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * The three area-card fields (this one, tvAreaCardStatus and tvAreaCardType) are required just
   * like the control-card fields. A layout that lacks either group therefore fails to bind.
   */
  @NonNull
  public final ImageView ivAreaCardIcon;

  /**
   * bind throws ClassCastException if the view under iv_background is not a RoundedImageView.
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
  public final TextView tvAreaCardStatus;

  @NonNull
  public final TextView tvAreaCardType;

  @NonNull
  public final TextView tvControlCardType;

  private OneControlItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaItemLayout, @NonNull RelativeLayout controlLayout,
      @NonNull ImageView ivAreaCardIcon, @NonNull RoundedImageView ivBackground,
      @NonNull ImageView ivControlCardIcon, @NonNull ImageView ivControlMore,
      @NonNull LinearLayout ivControlMoreLayout, @NonNull ImageView ivLoading,
      @NonNull TextView tvAreaCardStatus, @NonNull TextView tvAreaCardType,
      @NonNull TextView tvControlCardType) {
    this.rootView = rootView;
    this.areaItemLayout = areaItemLayout;
    this.controlLayout = controlLayout;
    this.ivAreaCardIcon = ivAreaCardIcon;
    this.ivBackground = ivBackground;
    this.ivControlCardIcon = ivControlCardIcon;
    this.ivControlMore = ivControlMore;
    this.ivControlMoreLayout = ivControlMoreLayout;
    this.ivLoading = ivLoading;
    this.tvAreaCardStatus = tvAreaCardStatus;
    this.tvAreaCardType = tvAreaCardType;
    this.tvControlCardType = tvControlCardType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneControlItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneControlItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attach is false here so inflate
    // returns the root and not the parent. When attachToParent is true, the root is added
    // afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.one_control_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneControlItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // areaItemLayout is the root itself. The cast fails with ClassCastException when the root is
      // not a RelativeLayout, and that happens before any lookup.
      RelativeLayout areaItemLayout = (RelativeLayout) rootView;

      // The lookup order decides which id gets reported. If iv_area_card_icon and
      // tv_area_card_type are both absent, the exception names iv_area_card_icon, because it is
      // checked earlier.
      id = R.id.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.iv_area_card_icon;
      ImageView ivAreaCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaCardIcon == null) {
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

      id = R.id.tv_area_card_status;
      TextView tvAreaCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_area_card_type;
      TextView tvAreaCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCardType == null) {
        break missingId;
      }

      id = R.id.tv_control_card_type;
      TextView tvControlCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvControlCardType == null) {
        break missingId;
      }

      return new OneControlItemLayoutBinding((RelativeLayout) rootView, areaItemLayout,
          controlLayout, ivAreaCardIcon, ivBackground, ivControlCardIcon, ivControlMore,
          ivControlMoreLayout, ivLoading, tvAreaCardStatus, tvAreaCardType, tvControlCardType);
    }
    // This is reached only through a break, so id still holds the id of the lookup that returned
    // null. getResourceName turns that id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
