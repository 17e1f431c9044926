/*
 * Gives typed access to the views of the layout item_quick_operate_manage_axalarmmodule: a row
 * with a delete icon, a rounded background image, relay and scene icons, an area-name container
 * and two text labels. Both inflate overloads end in bind, which resolves seven children by id and
 * passes them, with the root, to the private constructor. The root RelativeLayout is also exposed
 * as areaLayout. ivBackground uses the module's own RoundedImageView type, so the layout must
 * declare that exact widget (or a subclass) under iv_background.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView;

public final class ItemQuickOperateManageAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final ImageView itemIvDelete;

  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivRelayIcon;

  @NonNull
  public final ImageView ivSceneIcon;

  @NonNull
  public final RelativeLayout lyAreaName;

  @NonNull
  public final TextView tvRelayArea;

  @NonNull
  public final TextView tvSubsystemName;

  /**
   * Takes the root twice, as rootView and as areaLayout. The two fields end up referring to the
   * same object.
   */
  private ItemQuickOperateManageAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaLayout, @NonNull ImageView itemIvDelete,
      @NonNull RoundedImageView ivBackground, @NonNull ImageView ivRelayIcon,
      @NonNull ImageView ivSceneIcon, @NonNull RelativeLayout lyAreaName,
      @NonNull TextView tvRelayArea, @NonNull TextView tvSubsystemName) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.itemIvDelete = itemIvDelete;
    this.ivBackground = ivBackground;
    this.ivRelayIcon = ivRelayIcon;
    this.ivSceneIcon = ivSceneIcon;
    this.lyAreaName = lyAreaName;
    this.tvRelayArea = tvRelayArea;
    this.tvSubsystemName = tvSubsystemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickOperateManageAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickOperateManageAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the caller's flag decides separately whether to add the
    // view to the parent. So a non-null parent contributes layout params even when the row is not
    // attached.
    View root = inflater.inflate(R.layout.item_quick_operate_manage_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickOperateManageAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // areaLayout is set before any lookup because it is the root itself and cannot be missing. The
    // seven lookups follow in field order. Each assigns id first, so after a break id identifies
    // exactly the child that was absent.
    missingId: {
      RelativeLayout areaLayout = (RelativeLayout) rootView;

      id = R.id.item_iv_delete;
      ImageView itemIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemIvDelete == null) {
        break missingId;
      }

      id = R.id.iv_background;
      // findChildViewById is generic, and its result type comes from this assignment. A view that
      // has the right id but is not a RoundedImageView therefore throws ClassCastException here,
      // rather than breaking out with the missing-view message.
      RoundedImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_relay_icon;
      ImageView ivRelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelayIcon == null) {
        break missingId;
      }

      id = R.id.iv_scene_icon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.ly_area_name;
      // ly_area_name must be a RelativeLayout in this layout. The select row binds the same id as
      // a LinearLayout, because each binding's field type follows its own layout file.
      RelativeLayout lyAreaName = ViewBindings.findChildViewById(rootView, id);
      if (lyAreaName == null) {
        break missingId;
      }

      id = R.id.tv_relay_area;
      TextView tvRelayArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayArea == null) {
        break missingId;
      }

      id = R.id.tv_subsystem_name;
      TextView tvSubsystemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystemName == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. It is the same object already cast to
      // areaLayout above.
      return new ItemQuickOperateManageAxalarmmoduleBinding((RelativeLayout) rootView, areaLayout,
          itemIvDelete, ivBackground, ivRelayIcon, ivSceneIcon, lyAreaName, tvRelayArea,
          tvSubsystemName);
    }
    // The resource name, such as package:id/tv_subsystem_name, replaces the raw integer so the
    // failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
