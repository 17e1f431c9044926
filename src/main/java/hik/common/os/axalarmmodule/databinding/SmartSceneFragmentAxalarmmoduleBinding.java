/*
 * Holds typed references to a create button, a quick-create panel with its title, and a
 * PullToRefreshRecyclerView for the scene list, in a layout whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up the four required IDs in a fixed order. It either
 * returns a fully populated, immutable instance or throws, naming the first ID not found.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;

public final class SmartSceneFragmentAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ConstraintLayout clCreateQuick;

  @NonNull
  public final PullToRefreshRecyclerView recyclerViewScene;

  @NonNull
  public final TextView tvCreateQuickTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private SmartSceneFragmentAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreate, @NonNull ConstraintLayout clCreateQuick,
      @NonNull PullToRefreshRecyclerView recyclerViewScene, @NonNull TextView tvCreateQuickTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clCreateQuick = clCreateQuick;
    this.recyclerViewScene = recyclerViewScene;
    this.tvCreateQuickTitle = tvCreateQuickTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartSceneFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSceneFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true; parent supplies the root's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.smart_scene_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartSceneFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the ID that failed after a break.
    int id;
    // A break from any lookup skips the return and reaches the throw. For example, a missing
    // recycler_view_scene ends the search before tv_create_quick_title is looked up.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_create_quick;
      ConstraintLayout clCreateQuick = ViewBindings.findChildViewById(rootView, id);
      if (clCreateQuick == null) {
        break missingId;
      }

      id = R.id.recycler_view_scene;
      // The result is cast to the module's own PullToRefreshRecyclerView; a view of another class
      // with this ID throws ClassCastException here instead of returning null.
      PullToRefreshRecyclerView recyclerViewScene = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScene == null) {
        break missingId;
      }

      id = R.id.tv_create_quick_title;
      TextView tvCreateQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateQuickTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SmartSceneFragmentAxalarmmoduleBinding((LinearLayout) rootView, btnCreate,
          clCreateQuick, recyclerViewScene, tvCreateQuickTitle);
    }
    // Turns the failed ID into its resource name, so the exception says which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
