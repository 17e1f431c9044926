package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

public final class DialogSelectIdentityBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only rootView is stored, so the image, title, feedback and button arguments cannot be reached
   * through this binding.
   */
  public DialogSelectIdentityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIv,
      @NonNull ConstraintLayout mClTitle, @NonNull FeedbackItemView mFilRv,
      @NonNull LoadingButton mBtnCancel, @NonNull LoadingButton mBtnConfirm) {
    this.rootLayout = rootView;
  }

}
