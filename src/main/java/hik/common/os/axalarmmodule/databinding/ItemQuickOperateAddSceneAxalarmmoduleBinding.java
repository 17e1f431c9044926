/*
 * Gives typed access to the views of the layout item_quick_operate_add_scene_axalarmmodule: a
 * scene row with a check mark, a scene icon and a scene name. The inflate overloads inflate that
 * layout and hand the new view to bind. bind finds the three child views by id and wraps them,
 * together with the root, in a new instance. The root RelativeLayout is exposed twice, through
 * getRoot and through sceneLayout.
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

public final class ItemQuickOperateAddSceneAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSceneIcon;

  @NonNull
  public final RelativeLayout sceneLayout;

  @NonNull
  public final TextView tvSceneName;

  private ItemQuickOperateAddSceneAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSceneIcon,
      @NonNull RelativeLayout sceneLayout, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivSceneIcon = ivSceneIcon;
    this.sceneLayout = sceneLayout;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickOperateAddSceneAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickOperateAddSceneAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_operate_add_scene_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickOperateAddSceneAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // Order of the checks is iv_check, iv_scene_icon, then tv_scene_name. The first one that is
    // not found ends the search, and id still holds that view's id for the message after the
    // block.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_scene_icon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      // sceneLayout is the root view itself, cast rather than searched for. A layout whose root is
      // some other ViewGroup fails here with ClassCastException.
      RelativeLayout sceneLayout = (RelativeLayout) rootView;

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemQuickOperateAddSceneAxalarmmoduleBinding((RelativeLayout) rootView, ivCheck,
          ivSceneIcon, sceneLayout, tvSceneName);
    }
    // The resource name is looked up only on this failure path, using the id of the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
