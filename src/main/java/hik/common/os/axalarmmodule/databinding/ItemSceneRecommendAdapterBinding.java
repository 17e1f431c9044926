/*
 * Keeps the root and four child views of the item_scene_recommend_adapter layout, so callers can
 * reach them without looking them up again. Both inflate overloads pass the inflated tree to bind.
 * bind looks up each required child by id and builds an instance only when all four exist;
 * otherwise it throws and names the first id it could not find. Every field is set once in the
 * private constructor, so an instance stays tied to one view tree.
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

/**
 * A view binding class for the {@code item_scene_recommend_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneRecommendAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneBack;

  @NonNull
  public final ImageView ivSceneRendIcon;

  @NonNull
  public final TextView ivSceneRendTips;

  @NonNull
  public final TextView ivSceneRendTitle;

  private ItemSceneRecommendAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneBack, @NonNull ImageView ivSceneRendIcon,
      @NonNull TextView ivSceneRendTips, @NonNull TextView ivSceneRendTitle) {
    this.rootView = rootView;
    this.ivSceneBack = ivSceneBack;
    this.ivSceneRendIcon = ivSceneRendIcon;
    this.ivSceneRendTips = ivSceneRendTips;
    this.ivSceneRendTitle = ivSceneRendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemSceneRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attachToRoot false so it can supply layout params, and
   * the view is added by hand only when asked. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemSceneRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_recommend_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so when the labeled block is left early it still holds the id
   * that failed. Lookups run in a fixed order: if only iv_scene_rend_tips is absent, that is the
   * id reported.
   */
  @NonNull
  public static ItemSceneRecommendAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scene_back;
      ImageView ivSceneBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneBack == null) {
        break missingId;
      }

      id = R.id.iv_scene_rend_icon;
      ImageView ivSceneRendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneRendIcon == null) {
        break missingId;
      }

      id = R.id.iv_scene_rend_tips;
      TextView ivSceneRendTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneRendTips == null) {
        break missingId;
      }

      id = R.id.iv_scene_rend_title;
      TextView ivSceneRendTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneRendTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSceneRecommendAdapterBinding((ConstraintLayout) rootView, ivSceneBack,
          ivSceneRendIcon, ivSceneRendTips, ivSceneRendTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
