/*
 * Wraps the arming group list page: two add views, a RecyclerView and a SwipeRefreshLayout. The
 * inflate methods create the layout and hand its root to bind. Callers with an existing root can
 * call bind directly. Either way, bind finds the four views by id and fails with
 * NullPointerException on the first one that is missing.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_arming_group_list: the arming group list with its add entries and refresh.
 */
public final class ActivityArmingGroupListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addGroup;

  @NonNull
  public final View addGroupEmptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private ActivityArmingGroupListBinding(@NonNull View rootView,
      @NonNull View addGroup,
      @NonNull View addGroupEmptyView,
      @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.addGroupEmptyView = addGroupEmptyView;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArmingGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArmingGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never given to the inflater, so the call always returns the layout root itself;
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_arming_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityArmingGroupListBinding bind(@NonNull View rootView) {
    // Lookups run in field order. A layout lacking both list and refresh reports list, since the
    // block is left at the first null and id holds that value.
    int id;
    missingId: {
      id = R.id.add_group;
      View addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.add_group_empty_view;
      View addGroupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (addGroupEmptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ActivityArmingGroupListBinding(rootView, addGroup, addGroupEmptyView, list, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
