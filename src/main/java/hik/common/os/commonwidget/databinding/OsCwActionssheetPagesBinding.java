/*
 * Binds the os_cw_actionssheet_pages layout: a LinearLayout root with cancelTv, a ViewPager
 * grid_viewpage and a LinearLayout ll_bottom. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the three children in order and returns the binding only if none
 * is missing. On the first missing child it throws NullPointerException with that child's resource
 * name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import hik.common.os.commonwidget.R;

public final class OsCwActionssheetPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ViewPager gridViewpage;

  @NonNull
  public final LinearLayout llBottom;

  private OsCwActionssheetPagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull ViewPager gridViewpage,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.gridViewpage = gridViewpage;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionssheetPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is not attached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionssheetPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root. When attachToParent is true, parent must
    // be non-null for the manual addView.
    View root = inflater.inflate(R.layout.os_cw_actionssheet_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionssheetPagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups go cancelTv, grid_viewpage, ll_bottom, and the first null ends the block with id
    // still set to it. If cancelTv is found but grid_viewpage is not, the exception names
    // grid_viewpage even when ll_bottom is missing too.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.grid_viewpage;
      ViewPager gridViewpage = ViewBindings.findChildViewById(rootView, id);
      if (gridViewpage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new OsCwActionssheetPagesBinding((LinearLayout) rootView, cancelTv, gridViewpage,
          llBottom);
    }
    // Reached only after a break; the id is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
