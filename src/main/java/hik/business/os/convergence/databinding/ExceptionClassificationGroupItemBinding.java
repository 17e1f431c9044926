package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExceptionClassificationGroupItemBinding implements ViewBinding {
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
   * Holds the ivTitle0 argument, not ivSelect.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Only rootView and ivTitle0 are stored; tvTitle and ivSelect are not reachable here.
   */
  public ExceptionClassificationGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull ImageView ivTitle0,
      @NonNull ImageView ivSelect) {
    this.rootLayout = rootView;
    this.imageView = ivTitle0;
  }
}
