package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
   * Holds the tvNext argument, not the content argument.
   */
  @NonNull
  public final TextView textView;

  /**
   * The first argument becomes the root; the fourth argument, content, is not kept.
   */
  public DialogSelectCompanyJoinInBinding(@NonNull ConstraintLayout layoutView,
      @NonNull RecyclerView list, @NonNull TextView tvNext, @NonNull TextView content) {
    this.rootLayout = layoutView;
    this.textView = tvNext;
  }
}
