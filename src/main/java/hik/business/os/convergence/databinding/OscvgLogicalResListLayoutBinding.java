/*
 * Binds the logical resource list layout: a RecyclerView with id resource_list and a TextView with
 * id resource_select_ok_button. Callers pass the root of that layout to bind, the only factory.
 * OscvgLogicalResTabFragmentBinding does so for its included list view.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout oscvg_logical_res_list_layout: the logical resource list with its OK button.
 */
public final class OscvgLogicalResListLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView resourceList;

  @NonNull
  public final TextView resourceSelectOkButton;

  private OscvgLogicalResListLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView resourceList,
      @NonNull TextView resourceSelectOkButton) {
    this.rootView = rootView;
    this.resourceList = resourceList;
    this.resourceSelectOkButton = resourceSelectOkButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static OscvgLogicalResListLayoutBinding bind(@NonNull View rootView) {
    // resource_list is checked before resource_select_ok_button, so a root lacking both reports
    // resource_list. When reached through the tab fragment's bind, this exception is what that
    // bind's caller sees.
    int id;
    missingId: {
      id = R.id.resource_list;
      RecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      id = R.id.resource_select_ok_button;
      TextView resourceSelectOkButton = ViewBindings.findChildViewById(rootView, id);
      if (resourceSelectOkButton == null) {
        break missingId;
      }

      return new OscvgLogicalResListLayoutBinding(rootView, resourceList, resourceSelectOkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
