package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogSelectCompanyJoinInBinding implements ViewBinding {
  /**
   * Returns the layoutView passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the tvNext argument (the join button), not the content argument.
   */
  @NonNull
  public final TextView textView;

  /** The companies to pick from: list. */
  @NonNull
  public final RecyclerView companyList;

  /** The join button: tvNext. */
  @NonNull
  public final TextView joinButton;

  /** The text with the create-a-company link: content. */
  @NonNull
  public final TextView pickCompanyTv;

  /**
   * The first argument becomes the root; the views follow in the order of their ids
   * (company_list, join_button, pick_company_tv).
   */
  public DialogSelectCompanyJoinInBinding(@NonNull ConstraintLayout layoutView,
      @NonNull RecyclerView list, @NonNull TextView tvNext, @NonNull TextView content) {
    this.rootLayout = layoutView;
    this.textView = tvNext;
    this.companyList = list;
    this.joinButton = tvNext;
    this.pickCompanyTv = content;
  }

  @NonNull
  public static DialogSelectCompanyJoinInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_company_join_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCompanyJoinInBinding bind(@NonNull View rootView) {
    RecyclerView companyList = ViewBindings.findChildViewById(rootView, R.id.company_list);
    TextView joinButton = ViewBindings.findChildViewById(rootView, R.id.join_button);
    TextView pickCompanyTv = ViewBindings.findChildViewById(rootView, R.id.pick_company_tv);
    return new DialogSelectCompanyJoinInBinding((ConstraintLayout) rootView, companyList, joinButton,
        pickCompanyTv);
  }
}
