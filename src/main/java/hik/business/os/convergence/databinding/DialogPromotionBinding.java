/*
 * Binds the promotion dialog layout, whose root is a ConstraintLayout. bind looks up the close,
 * tip and top-background views and passes them by position to the constructor. The constructor
 * stores close under both contentView and close and does not keep the background picture. Both
 * inflate overloads end in bind, so the root that getRoot returns is the inflated view itself.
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

public final class DialogPromotionBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same object as close, because both fields are set from the constructor's second argument.
   */
  @NonNull
  public final View contentView;

  /** The close button: contentView under the name the dialog reads. */
  @NonNull
  public final View close;

  /** The tip text: itemAllDevicesTv. */
  @NonNull
  public final TextView tip;

  /**
   * The views come in the order of their ids (close, tip, top_bg); ivBg, the picture, is not
   * kept.
   */
  public DialogPromotionBinding(@NonNull ConstraintLayout rootView,@NonNull View contentView,
      @NonNull TextView itemAllDevicesTv, @NonNull ImageView ivBg) {
    this.rootLayout = rootView;
    this.contentView = contentView;
    this.close = contentView;
    this.tip = itemAllDevicesTv;
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout's root has no parent to take
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    // Adding the view needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionBinding bind(@NonNull View rootView) {
    View close = ViewBindings.findChildViewById(rootView, R.id.close);
    TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
    ImageView topBg = ViewBindings.findChildViewById(rootView, R.id.top_bg);
    // The cast needs the layout's root to be a ConstraintLayout, otherwise bind throws
    // ClassCastException.
    return new DialogPromotionBinding((ConstraintLayout) rootView, close, tip, topBg);
  }
}
