package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogWhatIsShareBinding implements ViewBinding {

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
   * Only rootView is stored; the three images and two text views are not kept.
   */
  public DialogWhatIsShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mCloseImageView,
      @NonNull ImageView mBottomImageView, @NonNull ImageView mTriangleImageView, @NonNull TextView mRightTextView,
      @NonNull TextView mLeftTextView) {
    this.rootLayout = rootView;
  }

}
