/*
 * Binds the item_scene_smart_mal_adapter layout: a ConstraintLayout root with nine required child
 * views, among them a SwipeDragLayout, a CardView, two LinearLayouts, three ImageViews and a
 * TextView. inflate builds the view tree and hands it to bind. bind must find all nine children by
 * id before the private constructor runs, so every public field is non-null once an instance
 * exists. If any child is absent, bind throws and does not return a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.SwipeDragLayout;

/**
 * A view binding class for the {@code item_scene_smart_mal_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneSmartMalAdapterBinding implements ViewBinding {
  /**
   * The layout's top view, taken from the argument to bind rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Found by id among the root's children, separate from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemParentLayout;

  @NonNull
  public final ImageView ivSceneMalIcon;

  @NonNull
  public final ImageView ivSceneOpt;

  @NonNull
  public final CardView messageItemLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout swipeClickLayout;

  /**
   * The module's own SwipeDragLayout; bind looks it up and null-checks it like any other child.
   */
  @NonNull
  public final SwipeDragLayout swipeItem;

  @NonNull
  public final TextView tvSceneMalName;

  private ItemSceneSmartMalAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ConstraintLayout itemParentLayout,
      @NonNull ImageView ivSceneMalIcon, @NonNull ImageView ivSceneOpt,
      @NonNull CardView messageItemLayout, @NonNull LinearLayout messageLayout,
      @NonNull LinearLayout swipeClickLayout, @NonNull SwipeDragLayout swipeItem,
      @NonNull TextView tvSceneMalName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemParentLayout = itemParentLayout;
    this.ivSceneMalIcon = ivSceneMalIcon;
    this.ivSceneOpt = ivSceneOpt;
    this.messageItemLayout = messageItemLayout;
    this.messageLayout = messageLayout;
    this.swipeClickLayout = swipeClickLayout;
    this.swipeItem = swipeItem;
    this.tvSceneMalName = tvSceneMalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, no attach, so the returned root has no container layout params.
   */
  @NonNull
  public static ItemSceneSmartMalAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater, but attaching is done by hand afterwards.
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemSceneSmartMalAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_smart_mal_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order, each storing its id first. The first null stops the
   * block, so later views are not searched and only the first missing id is reported.
   */
  @NonNull
  public static ItemSceneSmartMalAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_delete is absent, nothing else is looked up and the message names btn_delete.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.item_parent_layout;
      ConstraintLayout itemParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemParentLayout == null) {
        break missingId;
      }

      id = R.id.iv_scene_mal_icon;
      ImageView ivSceneMalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMalIcon == null) {
        break missingId;
      }

      id = R.id.iv_scene_opt;
      ImageView ivSceneOpt = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneOpt == null) {
        break missingId;
      }

      id = R.id.message_item_layout;
      CardView messageItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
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

      id = R.id.tv_scene_mal_name;
      TextView tvSceneMalName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMalName == null) {
        break missingId;
      }

      // All nine views were found; the root cast to ConstraintLayout can still throw
      // ClassCastException when the layout's top element is another type.
      return new ItemSceneSmartMalAdapterBinding((ConstraintLayout) rootView, btnDelete,
          itemParentLayout, ivSceneMalIcon, ivSceneOpt, messageItemLayout, messageLayout,
          swipeClickLayout, swipeItem, tvSceneMalName);
    }
    // id holds whichever lookup failed last, and getResourceName expands it into the readable name
    // used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
