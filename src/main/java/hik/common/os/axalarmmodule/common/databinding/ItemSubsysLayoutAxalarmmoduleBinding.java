/*
 * Inflates the subsystem list item layout and exposes its root RelativeLayout, a rounded image,
 * and name, status and device-count texts. It also exposes two operate controls, away and stay,
 * each a LinearLayout with an icon and a label. inflate always inflates detached, optionally adds
 * the root to parent, and then calls bind. bind resolves eleven children in a fixed order and
 * throws a NullPointerException naming the first missing id. rootLayout is not looked up; it is
 * taken from the root itself.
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

@SuppressWarnings("all")
public final class ItemSubsysLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAwayOperate;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivStayOperate;

  @NonNull
  public final LinearLayout llAwayOperate;

  @NonNull
  public final LinearLayout llStayOperate;

  /**
   * Same object as rootView: bind fills it with the root cast to RelativeLayout, so getRoot() and
   * rootLayout return one view, and changes made through either show in both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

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

  private ItemSubsysLayoutAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemLl, @NonNull ImageView ivAwayOperate,
      @NonNull RoundedImageView ivImage, @NonNull ImageView ivStayOperate,
      @NonNull LinearLayout llAwayOperate, @NonNull LinearLayout llStayOperate,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvAwayOperate,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvStayOperate,
      @NonNull TextView tvSubsystemName, @NonNull TextView tvSubsystemStatus) {
    this.rootView = rootView;
    this.itemLl = itemLl;
    this.ivAwayOperate = ivAwayOperate;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubsysLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from the inflater
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubsysLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, so the return value is the item root. The addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subsys_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsysLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so a failed one breaks out with id
    // naming it. If iv_image is missing, item_ll and iv_away_operate have already been found, the
    // message names iv_image, and later views are not checked.
    missingId: {
      id = R.id.item_ll;
      LinearLayout itemLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv_away_operate;
      ImageView ivAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayOperate == null) {
        break missingId;
      }

      id = R.id.iv_image;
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
      LinearLayout llAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (llAwayOperate == null) {
        break missingId;
      }

      id = R.id.ll_stay_operate;
      LinearLayout llStayOperate = ViewBindings.findChildViewById(rootView, id);
      if (llStayOperate == null) {
        break missingId;
      }

      // There is no id lookup here because rootLayout is the root view itself, and
      // findChildViewById only searches the root's children, so it could not return the root. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      return new ItemSubsysLayoutAxalarmmoduleBinding((RelativeLayout) rootView, itemLl, ivAwayOperate,
          ivImage, ivStayOperate, llAwayOperate, llStayOperate, rootLayout, tvAwayOperate,
          tvDeviceCount, tvStayOperate, tvSubsystemName, tvSubsystemStatus);
    }
    // Reached only after a break. getResourceName gives the package:id/name form, so the exception
    // text names the exact missing view, for example ending in id/tv_device_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
