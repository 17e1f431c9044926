/*
 * Binds the what-is-share dialog, a ConstraintLayout with two share pictures, a close icon and two
 * text views. bind fetches the five children by id and passes them in id order to the constructor.
 * The constructor's parameter names are unrelated to the ids, and each field takes the argument in
 * the matching position. inflate makes the detached tree, attaches it if asked, and calls bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogWhatIsShareBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The picture of the ARC share. */
  @NonNull
  public final ImageView arcImg;

  /** The picture of the regular share. */
  @NonNull
  public final ImageView catImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * The views come in the order of their ids: arc_img, cat_img, close, text1, text2.
   */
  public DialogWhatIsShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mCloseImageView,
      @NonNull ImageView mBottomImageView, @NonNull ImageView mTriangleImageView, @NonNull TextView mRightTextView,
      @NonNull TextView mLeftTextView) {
    this.rootLayout = rootView;
    // Positional trace: mCloseImageView is the view bind found at R.id.arc_img, so it becomes
    // arcImg, not close.
    this.arcImg = mCloseImageView;
    this.catImg = mBottomImageView;
    // mTriangleImageView is the third argument, the view at R.id.close.
    this.close = mTriangleImageView;
    this.text1 = mRightTextView;
    this.text2 = mLeftTextView;
  }

  @NonNull
  public static DialogWhatIsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. Attaching follows and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_what_is_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatIsShareBinding bind(@NonNull View rootView) {
    ImageView arcImg = ViewBindings.findChildViewById(rootView, R.id.arc_img);
    ImageView catImg = ViewBindings.findChildViewById(rootView, R.id.cat_img);
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
    TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
    // The three ImageViews share one type, so swapping them here compiles but changes which field
    // holds which view.
    return new DialogWhatIsShareBinding((ConstraintLayout) rootView, arcImg, catImg, close, text1, text2);
  }
}
