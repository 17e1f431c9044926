/*
 * Gives typed access to the views of the layout item_quick_operate_add_relay_axalarmmodule: a
 * relay row with a check mark, an icon, a name and an area label. Either inflate overload inflates
 * that layout and passes the new view to bind. bind looks up each required child by id and builds
 * the holder through the private constructor. A caller that already has an inflated view can call
 * bind directly. The root RelativeLayout is also stored as sceneLayout, so that field and getRoot
 * return the same view.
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

public final class ItemQuickOperateAddRelayAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRelayIcon;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView tvRelayArea;

  @NonNull
  public final TextView tvRelayName;

  /**
   * Private, so every instance comes from bind, which reaches this only after all four child
   * lookups have found a view.
   */
  private ItemQuickOperateAddRelayAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivRelayIcon,
      @NonNull RelativeLayout sceneLayout, @NonNull TextView tvRelayArea,
      @NonNull TextView tvRelayName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivRelayIcon = ivRelayIcon;
    this.sceneLayout = sceneLayout;
    this.tvRelayArea = tvRelayArea;
    this.tvRelayName = tvRelayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickOperateAddRelayAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickOperateAddRelayAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the root get layout params suited to
    // that parent, while adding it to the parent stays under the caller's flag.
    View root = inflater.inflate(R.layout.item_quick_operate_add_relay_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickOperateAddRelayAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // Lookups run one after another and each overwrites id before searching. On a break, id
    // therefore names the first absent child. For example, if iv_check is present and
    // iv_relay_icon is not, the exception reports iv_relay_icon and the text views are never
    // searched.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_relay_icon;
      ImageView ivRelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelayIcon == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as sceneLayout. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout sceneLayout = (RelativeLayout) rootView;

      id = R.id.tv_relay_area;
      TextView tvRelayArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayArea == null) {
        break missingId;
      }

      id = R.id.tv_relay_name;
      TextView tvRelayName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayName == null) {
        break missingId;
      }

      return new ItemQuickOperateAddRelayAxalarmmoduleBinding((RelativeLayout) rootView, ivCheck,
          ivRelayIcon, sceneLayout, tvRelayArea, tvRelayName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable view id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
