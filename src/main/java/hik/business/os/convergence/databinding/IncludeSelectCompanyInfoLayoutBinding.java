/*
 * Builds a binding for include_select_company_info_layout from a fresh inflation or from an
 * existing view. bind looks up company_info_list, contact_us_tv and contact_us_ll in that order
 * and passes them to the private constructor only when all three exist. Otherwise it throws,
 * naming the first absent id. The fields are final and set once, so a binding keeps pointing at
 * the views it was bound to.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_select_company_info_layout, the combinable-company panel included as selectCompanyInfoLayout in activity_account_upgrade_success: the company info list and the contact-us text and row.
 */
public final class IncludeSelectCompanyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView companyInfoList;

  @NonNull
  public final TextView contactUsTv;

  /**
   * contactUsLl is a plain View, so the layout may use any view class under contact_us_ll without
   * breaking bind.
   */
  @NonNull
  public final View contactUsLl;

  private IncludeSelectCompanyInfoLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView companyInfoList,
      @NonNull TextView contactUsTv,
      @NonNull View contactUsLl) {
    this.rootView = rootView;
    this.companyInfoList = companyInfoList;
    this.contactUsTv = contactUsTv;
    this.contactUsLl = contactUsLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectCompanyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectCompanyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends LayoutParams here; the view joins parent through addView
    // below.
    View root = inflater.inflate(R.layout.include_select_company_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeSelectCompanyInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides the message: when both contact_us_tv and contact_us_ll are absent, the break
      // happens at contact_us_tv, so that is the id reported.
      id = R.id.company_info_list;
      RecyclerView companyInfoList = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoList == null) {
        break missingId;
      }

      id = R.id.contact_us_tv;
      TextView contactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.contact_us_ll;
      View contactUsLl = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLl == null) {
        break missingId;
      }

      return new IncludeSelectCompanyInfoLayoutBinding(rootView, companyInfoList, contactUsTv, contactUsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
