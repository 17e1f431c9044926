/*
 * Binds include_pick_company_upgrade_select, whose children are an enter button and a nested
 * include that gets its own binding. bind finds enter_button, then the view under pick_company_ll,
 * and passes that view to IncludePickCompanyLlBinding.bind. pickCompanyLl therefore exposes the
 * nested list through its own fields. The outer binding exists only when both lookups and the
 * nested bind succeed.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_pick_company_upgrade_select, the company picker included as selectCompanyLayout in activity_pick_company_upgrade: its enter button and the company list (an include).
 */
public final class IncludePickCompanyUpgradeSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View enterButton;

  /**
   * Binding of the nested layout, rooted at the view found under pick_company_ll; the list is
   * reached as pickCompanyLl.companyList.
   */
  @NonNull
  public final IncludePickCompanyLlBinding pickCompanyLl;

  private IncludePickCompanyUpgradeSelectBinding(@NonNull View rootView,
      @NonNull View enterButton,
      @NonNull IncludePickCompanyLlBinding pickCompanyLl) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.pickCompanyLl = pickCompanyLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickCompanyUpgradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickCompanyUpgradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pick_company_upgrade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludePickCompanyUpgradeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_button;
      View enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.pick_company_ll;
      View pickCompanyLl = ViewBindings.findChildViewById(rootView, id);
      if (pickCompanyLl == null) {
        break missingId;
      }
      // Runs only after pick_company_ll is found. If the nested layout lacks company_list, the
      // NullPointerException comes from the nested bind and names company_list, not an id of this
      // layout.
      IncludePickCompanyLlBinding binding_pickCompanyLl = IncludePickCompanyLlBinding.bind(pickCompanyLl);

      return new IncludePickCompanyUpgradeSelectBinding(rootView, enterButton, binding_pickCompanyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
