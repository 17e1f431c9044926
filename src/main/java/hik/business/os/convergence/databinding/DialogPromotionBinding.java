package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPromotionBinding implements ViewBinding {

  /**
   * Returns the rootView passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View contentView;

  /**
   * Only rootView and contentView are stored in fields, so only those two can be reached through
   * this binding.
   */
  public DialogPromotionBinding(@NonNull ConstraintLayout rootView,@NonNull View contentView,
      @NonNull TextView itemAllDevicesTv, @NonNull ImageView ivBg) {
    this.rootLayout = rootView;
    this.contentView = contentView;
  }

}
