/*
 * Wraps include_pick_company_ll, whose one required child is the RecyclerView under company_list.
 * It is built either through inflate or, as IncludePickCompanyUpgradeSelectBinding does, by
 * passing an already inflated view to bind. bind either returns a binding with the list set or
 * throws.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_pick_company_ll, the company list included as pickCompanyLl in include_pick_company_upgrade_select.
 */
public final class IncludePickCompanyLlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView companyList;

  private IncludePickCompanyLlBinding(@NonNull View rootView,
      @NonNull RecyclerView companyList) {
    this.rootView = rootView;
    this.companyList = companyList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickCompanyLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickCompanyLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so bind always receives the inflated
    // root itself. Adding it to parent is a separate step afterwards.
    View root = inflater.inflate(R.layout.include_pick_company_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludePickCompanyLlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_list;
      // A missing company_list makes bind throw; as this is the sole lookup, the message can only
      // ever name this id.
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      return new IncludePickCompanyLlBinding(rootView, companyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
