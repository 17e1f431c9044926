package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExceptionClassificationChildItemBinding implements ViewBinding {
  /**
   * Returns the rootView passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only rootView is stored; the check icon, inner layout and title are not kept.
   */
  public ExceptionClassificationChildItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout layout, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
  }
}
