/*
 * Binds the wait-for-admin dialog: a ConstraintLayout with a close icon, a scrolling area holding
 * an included company row, and the waiting message. bind finds the views by id. For the included
 * row it binds a nested CompanySelectItemLayout3Binding on that sub-view, so the include's own
 * children are reached through that binding. The constructor stores the scroll view under both
 * scrollView and companySv. getRoot's covariant return type lets callers use the root's
 * ConstraintLayout methods without a cast.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogWaitCompanyAdminAgreeBinding implements ViewBinding {
  /**
   * Returns the rootView passed to the constructor (typed ConstraintLayout: the dialog caps its
   * maxHeight).
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same object as companySv, because both come from the constructor's scrollView argument.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /** The close button: ivIcon. */
  @NonNull
  public final ImageView closeIv;

  /** The included company row: layoutText. */
  @NonNull
  public final CompanySelectItemLayout3Binding companyForSelectItemInclude;

  /** The scrolling company area: scrollView. */
  @NonNull
  public final NestedScrollView companySv;

  /** The waiting message with its revoke link: tvCompany. */
  @NonNull
  public final TextView waitAgreeTv;

  /**
   * The views come in the order of their ids: close_iv, company_for_select_item_include (a nested
   * binding), company_sv, wait_agree_tv.
   */
  public DialogWaitCompanyAdminAgreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull CompanySelectItemLayout3Binding layoutText, @NonNull NestedScrollView scrollView, @NonNull TextView tvCompany) {
    this.rootLayout = rootView;
    this.scrollView = scrollView;
    this.closeIv = ivIcon;
    this.companyForSelectItemInclude = layoutText;
    this.companySv = scrollView;
    this.waitAgreeTv = tvCompany;
  }

  @NonNull
  public static DialogWaitCompanyAdminAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent serves only for layout parameters. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wait_company_admin_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitCompanyAdminAgreeBinding bind(@NonNull View rootView) {
    ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
    View companyForSelectItemInclude = ViewBindings.findChildViewById(rootView, R.id.company_for_select_item_include);
    // The include's root has to be found first. The nested bind then searches only inside that
    // sub-view for the company row's children.
    CompanySelectItemLayout3Binding binding_companyForSelectItemInclude =
        CompanySelectItemLayout3Binding.bind(companyForSelectItemInclude);
    NestedScrollView companySv = ViewBindings.findChildViewById(rootView, R.id.company_sv);
    TextView waitAgreeTv = ViewBindings.findChildViewById(rootView, R.id.wait_agree_tv);
    // The nested binding, not the raw include view, fills the constructor's third slot.
    return new DialogWaitCompanyAdminAgreeBinding((ConstraintLayout) rootView, closeIv,
        binding_companyForSelectItemInclude, companySv, waitAgreeTv);
  }
}
