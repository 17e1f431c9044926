/*
 * Binds the item_scene_smart_mal_group_adapter layout: a LinearLayout root, exposed as itemLayout
 * too, plus eleven child views found by id. They include a delete image, away, disarm, stay and
 * group icon images, a card, a click layout, a SwipeDragLayout and two text views. inflate
 * produces the tree and passes it to bind. bind checks each child in a fixed order and builds the
 * instance only when all are present, so every public field is non-null. If any child is missing,
 * bind throws a NullPointerException that names its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.SwipeDragLayout;

/**
 * A view binding class for the {@code item_scene_smart_mal_group_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneSmartMalGroupAdapterBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivSceneMalGroupAway;

  @NonNull
  public final ImageView ivSceneMalGroupDisarm;

  @NonNull
  public final ImageView ivSceneMalGroupIcon;

  @NonNull
  public final ImageView ivSceneMalGroupStay;

  @NonNull
  public final CardView messageItemLayout;

  @NonNull
  public final LinearLayout swipeClickLayout;

  @NonNull
  public final SwipeDragLayout swipeItem;

  @NonNull
  public final TextView tvArmStatus;

  @NonNull
  public final TextView tvSceneMalGroupName;

  private ItemSceneSmartMalGroupAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull LinearLayout itemLayout,
      @NonNull ImageView ivSceneMalGroupAway, @NonNull ImageView ivSceneMalGroupDisarm,
      @NonNull ImageView ivSceneMalGroupIcon, @NonNull ImageView ivSceneMalGroupStay,
      @NonNull CardView messageItemLayout, @NonNull LinearLayout swipeClickLayout,
      @NonNull SwipeDragLayout swipeItem, @NonNull TextView tvArmStatus,
      @NonNull TextView tvSceneMalGroupName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemLayout = itemLayout;
    this.ivSceneMalGroupAway = ivSceneMalGroupAway;
    this.ivSceneMalGroupDisarm = ivSceneMalGroupDisarm;
    this.ivSceneMalGroupIcon = ivSceneMalGroupIcon;
    this.ivSceneMalGroupStay = ivSceneMalGroupStay;
    this.messageItemLayout = messageItemLayout;
    this.swipeClickLayout = swipeClickLayout;
    this.swipeItem = swipeItem;
    this.tvArmStatus = tvArmStatus;
    this.tvSceneMalGroupName = tvSceneMalGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root keeps no container layout params until added elsewhere.
   */
  @NonNull
  public static ItemSceneSmartMalGroupAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the view is only inflated against the parent for layout params. With
   * true it is then added through addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemSceneSmartMalGroupAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_smart_mal_group_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups store their id before searching, so the labeled block exits with id set to the failing
   * view. A missing btn_delete is reported before the root cast is ever reached.
   */
  @NonNull
  public static ItemSceneSmartMalGroupAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast, so with a non-LinearLayout root and no btn_delete the caller
      // sees a NullPointerException rather than a ClassCastException.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Runs after btn_delete is found; a root of another type throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.iv_scene_mal_group_away;
      ImageView ivSceneMalGroupAway = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMalGroupAway == null) {
        break missingId;
      }

      id = R.id.iv_scene_mal_group_disarm;
      ImageView ivSceneMalGroupDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMalGroupDisarm == null) {
        break missingId;
      }

      id = R.id.iv_scene_mal_group_icon;
      ImageView ivSceneMalGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMalGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_scene_mal_group_stay;
      ImageView ivSceneMalGroupStay = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMalGroupStay == null) {
        break missingId;
      }

      id = R.id.message_item_layout;
      CardView messageItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLayout == null) {
        break missingId;
      }

      id = R.id.swipe_click_layout;
      LinearLayout swipeClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeClickLayout == null) {
        break missingId;
      }

      id = R.id.swipe_item;
      SwipeDragLayout swipeItem = ViewBindings.findChildViewById(rootView, id);
      if (swipeItem == null) {
        break missingId;
      }

      // Remaining lookups keep the same pattern; for example, a missing tv_arm_status stops the
      // block after swipe_item was already found.
      id = R.id.tv_arm_status;
      TextView tvArmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvArmStatus == null) {
        break missingId;
      }

      id = R.id.tv_scene_mal_group_name;
      TextView tvSceneMalGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMalGroupName == null) {
        break missingId;
      }

      // rootView and itemLayout receive the same object, cast twice.
      return new ItemSceneSmartMalGroupAdapterBinding((LinearLayout) rootView, btnDelete, itemLayout,
          ivSceneMalGroupAway, ivSceneMalGroupDisarm, ivSceneMalGroupIcon, ivSceneMalGroupStay,
          messageItemLayout, swipeClickLayout, swipeItem, tvArmStatus, tvSceneMalGroupName);
    }
    // The failing id is expanded to its resource name and added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
