package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DialogWaitCompanyAdminAgreeBinding implements ViewBinding {

  /**
   * Returns the rootView passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same instance as the scrollView argument.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * layoutText is a nested binding, not a view; only rootView and scrollView are kept.
   */
  public DialogWaitCompanyAdminAgreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull CompanySelectItemLayout3Binding layoutText, @NonNull NestedScrollView scrollView, @NonNull TextView tvCompany) {
    this.rootLayout = rootView;
    this.scrollView = scrollView;
  }
}
