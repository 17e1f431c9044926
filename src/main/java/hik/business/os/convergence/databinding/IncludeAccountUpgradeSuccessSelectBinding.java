/*
 * Binds the company selection panel so that code reaches its company list, combine icon and text,
 * login text and contact-us views through fields. An instance can be built from the panel's own
 * layout through inflate, or bound onto an existing root through bind. Either way bind checks six
 * ids in a fixed order and returns a binding only when every field can be set. The first absent id
 * ends the search with an exception naming it.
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
 * View binding of layout include_account_upgrade_success_select, the company panel included as selectCompanyLayout in activity_account_upgrade_success: the company list, the parallel-account combine icon and text, the company login text and the contact-us text and row.
 */
public final class IncludeAccountUpgradeSuccessSelectBinding implements ViewBinding {
  /**
   * The panel's root as passed to bind; getRoot hands back this same view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView companyList;

  @NonNull
  public final TextView contactUsTv;

  /**
   * Typed as plain View, as are the three select fields below it, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final View contactUsLl;

  @NonNull
  public final View selectCompanyLoginTv;

  @NonNull
  public final View selectParallelAccountCombineIv;

  @NonNull
  public final View selectParallelAccountCombineTv;

  /**
   * Private; bind calls it only after all six lookups succeed, which guarantees every field is
   * non-null.
   */
  private IncludeAccountUpgradeSuccessSelectBinding(@NonNull View rootView,
      @NonNull RecyclerView companyList,
      @NonNull TextView contactUsTv,
      @NonNull View contactUsLl,
      @NonNull View selectCompanyLoginTv,
      @NonNull View selectParallelAccountCombineIv,
      @NonNull View selectParallelAccountCombineTv) {
    this.rootView = rootView;
    this.companyList = companyList;
    this.contactUsTv = contactUsTv;
    this.contactUsLl = contactUsLl;
    this.selectCompanyLoginTv = selectCompanyLoginTv;
    this.selectParallelAccountCombineIv = selectParallelAccountCombineIv;
    this.selectParallelAccountCombineTv = selectParallelAccountCombineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccountUpgradeSuccessSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAccountUpgradeSuccessSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the panel itself rather than the
    // parent. The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.include_account_upgrade_success_select, parent, false);
    // A true attachToParent needs a non-null parent, which is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeAccountUpgradeSuccessSelectBinding bind(@NonNull View rootView) {
    // id records the id being looked up at each step. For example, if company_list and
    // contact_us_tv are found but contact_us_ll is not, id is R.id.contact_us_ll at the break, and
    // the three select ids after it are never searched.
    int id;
    missingId: {
      id = R.id.company_list;
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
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

      id = R.id.select_company_login_tv;
      View selectCompanyLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyLoginTv == null) {
        break missingId;
      }

      id = R.id.select_parallel_account_combine_iv;
      View selectParallelAccountCombineIv = ViewBindings.findChildViewById(rootView, id);
      if (selectParallelAccountCombineIv == null) {
        break missingId;
      }

      id = R.id.select_parallel_account_combine_tv;
      View selectParallelAccountCombineTv = ViewBindings.findChildViewById(rootView, id);
      if (selectParallelAccountCombineTv == null) {
        break missingId;
      }

      return new IncludeAccountUpgradeSuccessSelectBinding(rootView, companyList, contactUsTv, contactUsLl, selectCompanyLoginTv, selectParallelAccountCombineIv, selectParallelAccountCombineTv);
    }
    // The failing id becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
