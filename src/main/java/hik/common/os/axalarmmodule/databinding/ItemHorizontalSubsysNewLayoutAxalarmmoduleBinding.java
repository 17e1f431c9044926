/*
 * Holds typed references to the thirteen views of the
 * item_horizontal_subsys_new_layout_axalarmmodule layout, whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind. bind resolves eleven descendants by id in
 * alphabetical field order, takes the root itself as rootLayout, and either returns a holder or
 * throws NullPointerException naming the first missing view.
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
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

public final class ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAwayOperate;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivStayOperate;

  @NonNull
  public final LinearLayout llAwayOperate;

  @NonNull
  public final LinearLayout llStayOperate;

  /**
   * Same instance as rootView. bind takes it from the root instead of searching, so it never comes
   * from findChildViewById.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAwayOperate;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvStayOperate;

  @NonNull
  public final TextView tvSubsystemName;

  @NonNull
  public final TextView tvSubsystemStatus;

  private ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAwayOperate, @NonNull ImageView ivCheck,
      @NonNull RoundedImageView ivImage, @NonNull ImageView ivStayOperate,
      @NonNull LinearLayout llAwayOperate, @NonNull LinearLayout llStayOperate,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAwayOperate,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvStayOperate,
      @NonNull TextView tvSubsystemName, @NonNull TextView tvSubsystemStatus) {
    this.rootView = rootView;
    this.ivAwayOperate = ivAwayOperate;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.ivStayOperate = ivStayOperate;
    this.llAwayOperate = llAwayOperate;
    this.llStayOperate = llStayOperate;
    this.rootLayout = rootLayout;
    this.tvAwayOperate = tvAwayOperate;
    this.tvDeviceCount = tvDeviceCount;
    this.tvStayOperate = tvStayOperate;
    this.tvSubsystemName = tvSubsystemName;
    this.tvSubsystemStatus = tvSubsystemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but never attaches. The attach below therefore
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horizontal_subsys_new_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id still in id.
    int id;
    // The order is iv_away_operate, iv_check, iv_image, iv_stay_operate, ll_away_operate,
    // ll_stay_operate, then the five text views. If iv_check and tv_status are both absent, id
    // stops at R.id.iv_check, and only that name reaches the exception.
    missingId: {
      id = R.id.iv_away_operate;
      ImageView ivAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayOperate == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The RoundedImageView type is enforced by this assignment, so a view of another class with
      // this id throws ClassCastException rather than the missing-view error.
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_stay_operate;
      ImageView ivStayOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivStayOperate == null) {
        break missingId;
      }

      id = R.id.ll_away_operate;
      // The same holds for each LinearLayout lookup here and below. A non-LinearLayout under
      // ll_away_operate or ll_stay_operate fails by cast, not by null.
      LinearLayout llAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (llAwayOperate == null) {
        break missingId;
      }

      id = R.id.ll_stay_operate;
      LinearLayout llStayOperate = ViewBindings.findChildViewById(rootView, id);
      if (llStayOperate == null) {
        break missingId;
      }

      // Not searched for, since findChildViewById covers only rootView's descendants. The cast
      // throws ClassCastException if the layout's root is another ViewGroup type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_away_operate;
      TextView tvAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayOperate == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_stay_operate;
      TextView tvStayOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvStayOperate == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_status;
      TextView tvSubsystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order. The root is passed twice, once as rootView
      // and once as rootLayout.
      return new ItemHorizontalSubsysNewLayoutAxalarmmoduleBinding((LinearLayout) rootView, ivAwayOperate,
          ivCheck, ivImage, ivStayOperate, llAwayOperate, llStayOperate, rootLayout, tvAwayOperate,
          tvDeviceCount, tvStayOperate, tvSubsystemName, tvSubsystemStatus);
    }
    // Only reached through a break, so id always holds the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
