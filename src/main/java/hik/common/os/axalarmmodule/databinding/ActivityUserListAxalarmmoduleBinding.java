/*
 * Wraps the user-list screen layout so callers reach its add button, pull-to-refresh list, title
 * bar and loading-skeleton include through typed fields instead of repeated id lookups. A caller
 * either calls inflate, which builds the view tree from the layout resource and hands it to bind,
 * or calls bind directly on a tree it inflated itself. bind resolves every child once and builds
 * the binding, or throws naming the first absent id. getRoot returns the LinearLayout that the
 * whole tree hangs from.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.databinding.AlarmSubLoadingSkeletonBinding;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityUserListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the nested binding of an included layout rather than a raw view, so the include's
   * children are reached through this object.
   */
  @NonNull
  public final AlarmSubLoadingSkeletonBinding userLoadingSkeleton;

  private ActivityUserListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull PullToRefreshRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull AlarmSubLoadingSkeletonBinding userLoadingSkeleton) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.userLoadingSkeleton = userLoadingSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params here.
    // Attaching is done explicitly below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing id is reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_loading_skeleton;
      View userLoadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userLoadingSkeleton == null) {
        break missingId;
      }
      // The include's own bind runs here and can itself throw if the included layout lacks one of
      // its required children.
      AlarmSubLoadingSkeletonBinding binding_userLoadingSkeleton = AlarmSubLoadingSkeletonBinding.bind(userLoadingSkeleton);

      return new ActivityUserListAxalarmmoduleBinding((LinearLayout) rootView, btnAdd, recyclerView,
          titleBar, binding_userLoadingSkeleton);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the
    // exception message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
