/*
 * Binds the os_cw_actionsheet_item_pages layout: a LinearLayout root containing one RecyclerView
 * with id rv_fragment. Both inflate overloads inflate the layout and then call bind. bind requires
 * that single child and throws NullPointerException naming rv_fragment when it is absent.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwActionsheetItemPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFragment;

  private OsCwActionsheetItemPagesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFragment) {
    this.rootView = rootView;
    this.rvFragment = rvFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwActionsheetItemPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwActionsheetItemPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.os_cw_actionsheet_item_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwActionsheetItemPagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // There is only one lookup, so a failure always reports R.id.rv_fragment.
    missingId: {
      id = R.id.rv_fragment;
      RecyclerView rvFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvFragment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new OsCwActionsheetItemPagesBinding((LinearLayout) rootView, rvFragment);
    }
    // Runs only after the break above, converting the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
