package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;

public final class DialogUpgradeSuccessBinding implements ViewBinding {

  /**
   * Returns cl, the fourth constructor argument, not the first.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The root is taken from cl, so argument order matters: passing a different layout fourth
   * changes what getRoot returns.
   */
  public DialogUpgradeSuccessBinding(@NonNull TextView btnCancel, @NonNull TextView content,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout cl,
      @NonNull LoadingButton itemDevicesTv) {
    this.rootLayout = cl;
  }
}
