/*
 * Holds typed references to the views of the item_horizontal_subsys_layout_axalarmmodule layout,
 * whose root is a ShadowLayout. inflate builds the view tree and hands it to bind, which resolves
 * three image views and three text views by id in a fixed order. bind throws NullPointerException
 * naming the first one that is absent. getRoot and rootLayout return the same root object.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

public final class ItemHorizontalSubsysLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivAwayOperate;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivStayOperate;

  /**
   * Always the same instance as rootView: bind assigns it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ShadowLayout rootLayout;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvSubsystemName;

  @NonNull
  public final TextView tvSubsystemStatus;

  private ItemHorizontalSubsysLayoutAxalarmmoduleBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivAwayOperate, @NonNull RoundedImageView ivImage,
      @NonNull ImageView ivStayOperate, @NonNull ShadowLayout rootLayout,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvSubsystemName,
      @NonNull TextView tvSubsystemStatus) {
    this.rootView = rootView;
    this.ivAwayOperate = ivAwayOperate;
    this.ivImage = ivImage;
    this.ivStayOperate = ivStayOperate;
    this.rootLayout = rootLayout;
    this.tvDeviceCount = tvDeviceCount;
    this.tvSubsystemName = tvSubsystemName;
    this.tvSubsystemStatus = tvSubsystemStatus;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSubsysLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSubsysLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_horizontal_subsys_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSubsysLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id still in id.
    int id;
    // Checks run as iv_away_operate, iv_image, iv_stay_operate, then tv_device_count,
    // tv_subsystem_name and tv_subsystem_status. If both iv_image and tv_device_count are missing,
    // only iv_image is reported, because the block exits at the first null.
    missingId: {
      id = R.id.iv_away_operate;
      ImageView ivAwayOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayOperate == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // findChildViewById is generic, so the RoundedImageView type is checked by this assignment.
      // A view of another class under iv_image throws ClassCastException here instead of the
      // missing-view error.
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_stay_operate;
      ImageView ivStayOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivStayOperate == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById looks only among rootView's
      // descendants. The cast throws ClassCastException if the layout's root is not a
      // ShadowLayout.
      ShadowLayout rootLayout = (ShadowLayout) rootView;

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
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

      // The first argument is cast from the same object as rootLayout, so rootView and rootLayout
      // end up identical.
      return new ItemHorizontalSubsysLayoutAxalarmmoduleBinding((ShadowLayout) rootView,
          ivAwayOperate, ivImage, ivStayOperate, rootLayout, tvDeviceCount, tvSubsystemName,
          tvSubsystemStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
