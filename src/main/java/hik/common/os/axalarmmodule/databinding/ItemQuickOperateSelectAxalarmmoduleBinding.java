/*
 * Gives typed access to the views of the layout item_quick_operate_select_axalarmmodule: a
 * selectable row with a rounded background image, a check mark, an area-name container and a
 * subsystem name. The inflate overloads inflate that layout and forward the view to bind. bind
 * resolves four children by id and returns a new instance. The root RelativeLayout is also exposed
 * as areaLayout, so getRoot and areaLayout return the same view.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

public final class ItemQuickOperateSelectAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout lyAreaName;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Private, so all instances go through bind's checks. Every field is therefore non-null once an
   * instance exists.
   */
  private ItemQuickOperateSelectAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaLayout, @NonNull RoundedImageView ivBackground,
      @NonNull ImageView ivCheck, @NonNull LinearLayout lyAreaName,
      @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.ivBackground = ivBackground;
    this.ivCheck = ivCheck;
    this.lyAreaName = lyAreaName;
    this.tvSubsystemName = tvSubsystemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickOperateSelectAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickOperateSelectAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand only when attachToParent is
    // true. The view is still returned, through bind, in both cases.
    View root = inflater.inflate(R.layout.item_quick_operate_select_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickOperateSelectAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // The root cast comes first and needs no check. The four lookups then run in the order
    // iv_background, iv_check, ly_area_name, tv_subsystem_name. For example, if only
    // tv_subsystem_name is missing, the first three succeed and the exception names
    // tv_subsystem_name.
    missingId: {
      RelativeLayout areaLayout = (RelativeLayout) rootView;

      id = R.id.iv_background;
      RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ly_area_name;
      // In this layout the ly_area_name id must belong to a LinearLayout. A view of another type
      // under that id raises ClassCastException at this assignment instead of the missing-view
      // error.
      LinearLayout lyAreaName = ViewBindings.findChildViewById(rootView, id);
      if (lyAreaName == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      return new ItemQuickOperateSelectAxalarmmoduleBinding((RelativeLayout) rootView, areaLayout,
          ivBackground, ivCheck, lyAreaName, tvSubsystemName);
    }
    // Only the first absent child is reported. Any later children are not checked once the block
    // has been left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
