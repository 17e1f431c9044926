/*
 * Inflates or adopts a subsystem card item view and keeps typed references to its RelativeLayout
 * root and ten child views: a ShadowLayout status background, icon, name and status texts, a
 * loading group and a more-options group. The inflate overloads create the view from its layout
 * resource and hand it to bind. bind checks each child by id in a fixed order and builds the
 * binding only when all ten are found. Otherwise it throws with the name of the first missing id.
 * getRoot() and areaItemLayout return the same root object.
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

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

/**
 * The constructor is private, so every instance comes from bind and has all twelve fields filled
 * with references into one view tree.
 */
public final class OneControlSubsystemItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaItemLayout;

  /**
   * This field holds a ShadowLayout, so bind throws ClassCastException if the view under
   * bg_subsystem_status is of another type.
   */
  @NonNull
  public final ShadowLayout bgSubsystemStatus;

  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * The view under iv_background must be a RoundedImageView, or the binding step throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivControlMore;

  @NonNull
  public final LinearLayout ivControlMoreLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSubsystemCardIcon;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final TextView tvSubsystemCardName;

  @NonNull
  public final TextView tvSubsystemCardStatus;

  private OneControlSubsystemItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaItemLayout, @NonNull ShadowLayout bgSubsystemStatus,
      @NonNull RelativeLayout controlLayout, @NonNull RoundedImageView ivBackground,
      @NonNull ImageView ivControlMore, @NonNull LinearLayout ivControlMoreLayout,
      @NonNull ImageView ivLoading, @NonNull ImageView ivSubsystemCardIcon,
      @NonNull LinearLayout lyLoading, @NonNull TextView tvSubsystemCardName,
      @NonNull TextView tvSubsystemCardStatus) {
    this.rootView = rootView;
    this.areaItemLayout = areaItemLayout;
    this.bgSubsystemStatus = bgSubsystemStatus;
    this.controlLayout = controlLayout;
    this.ivBackground = ivBackground;
    this.ivControlMore = ivControlMore;
    this.ivControlMoreLayout = ivControlMoreLayout;
    this.ivLoading = ivLoading;
    this.ivSubsystemCardIcon = ivSubsystemCardIcon;
    this.lyLoading = lyLoading;
    this.tvSubsystemCardName = tvSubsystemCardName;
    this.tvSubsystemCardStatus = tvSubsystemCardStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneControlSubsystemItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneControlSubsystemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so inflate returns the inflated root instead of the parent, while the
    // parent still shapes the root's layout params. Attaching is done afterwards, and only when
    // asked.
    View root = inflater.inflate(R.layout.one_control_subsystem_item_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true; in that case the parent has to be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneControlSubsystemItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused as areaItemLayout. If the root is not a RelativeLayout, the cast throws
      // ClassCastException before any child lookup.
      RelativeLayout areaItemLayout = (RelativeLayout) rootView;

      // Lookups stop at the first miss, in the order written. With bg_subsystem_status and
      // ly_loading both absent, only bg_subsystem_status is named.
      id = R.id.bg_subsystem_status;
      ShadowLayout bgSubsystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgSubsystemStatus == null) {
        break missingId;
      }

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

      id = R.id.iv_subsystem_card_icon;
      ImageView ivSubsystemCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubsystemCardIcon == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_card_name;
      TextView tvSubsystemCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemCardName == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_card_status;
      TextView tvSubsystemCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemCardStatus == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned views. The root is cast again for the
      // private rootView field, so that field and areaItemLayout refer to the same object.
      return new OneControlSubsystemItemLayoutBinding((RelativeLayout) rootView, areaItemLayout,
          bgSubsystemStatus, controlLayout, ivBackground, ivControlMore, ivControlMoreLayout,
          ivLoading, ivSubsystemCardIcon, lyLoading, tvSubsystemCardName, tvSubsystemCardStatus);
    }
    // id still holds the id of the failed lookup. It is turned into a package:id/entry name, for
    // example one ending in id/tv_subsystem_card_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
