package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUnsupportedFeathureBinding implements ViewBinding {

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
   * Only rootView is stored; the buttons, images and bottom layout are not reachable here.
   */
  public DialogUnsupportedFeathureBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactOperation,
      @NonNull ImageView icClose, @NonNull LinearLayout bottomBtn, @NonNull ImageView multicastBorderMusicPhoneBtnFrameLayout) {
    this.rootLayout = rootView;
  }
}
