/*
 * Gives typed access to the layout item_scene_empty_adapter: a ConstraintLayout with an image and
 * a description text for an empty scene list. The inflate overloads inflate that layout and pass
 * the new view to bind. bind finds both children by id and wraps them, together with the root, in
 * a new instance.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemSceneEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneEmpty;

  @NonNull
  public final TextView tvSceneEmptyDes;

  /**
   * Private, so bind is the only way to build one. All three fields are therefore set only after
   * both lookups succeeded.
   */
  private ItemSceneEmptyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneEmpty, @NonNull TextView tvSceneEmptyDes) {
    this.rootView = rootView;
    this.ivSceneEmpty = ivSceneEmpty;
    this.tvSceneEmptyDes = tvSceneEmptyDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneEmptyAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // iv_scene_empty is searched first, then tv_scene_empty_des. If the image is absent, the
    // description is never looked up, and the error names iv_scene_empty.
    missingId: {
      id = R.id.iv_scene_empty;
      ImageView ivSceneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneEmpty == null) {
        break missingId;
      }

      id = R.id.tv_scene_empty_des;
      TextView tvSceneEmptyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneEmptyDes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type throws
      // ClassCastException even when both children exist.
      return new ItemSceneEmptyAdapterBinding((ConstraintLayout) rootView, ivSceneEmpty,
          tvSceneEmptyDes);
    }
    // Runs only after a break out of the block above. id still holds the id of the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
