/*
 * Binds the item_scene_smart_title_adapter layout, a ConstraintLayout root holding a title and a
 * description text view. inflate produces the tree and hands it to bind. bind finds both text
 * views by id before building the instance, and throws if either is absent.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

/**
 * A view binding class for the {@code item_scene_smart_title_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneSmartTitleAdapterBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSceneSmartDes;

  @NonNull
  public final TextView tvSceneSmartTitle;

  private ItemSceneSmartTitleAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSceneSmartDes, @NonNull TextView tvSceneSmartTitle) {
    this.rootView = rootView;
    this.tvSceneSmartDes = tvSceneSmartDes;
    this.tvSceneSmartTitle = tvSceneSmartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so no container layout params are applied.
   */
  @NonNull
  public static ItemSceneSmartTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemSceneSmartTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_smart_title_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The description is checked before the title. If both are missing, only tv_scene_smart_des is
   * reported.
   */
  @NonNull
  public static ItemSceneSmartTitleAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scene_smart_des;
      TextView tvSceneSmartDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSmartDes == null) {
        break missingId;
      }

      id = R.id.tv_scene_smart_title;
      TextView tvSceneSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSmartTitle == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here, after both
      // lookups passed.
      return new ItemSceneSmartTitleAdapterBinding((ConstraintLayout) rootView, tvSceneSmartDes,
          tvSceneSmartTitle);
    }
    // id holds the lookup that failed, and getResourceName expands it for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
