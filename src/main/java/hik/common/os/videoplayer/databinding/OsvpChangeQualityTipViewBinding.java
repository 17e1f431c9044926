/*
 * Binds the quality-change tip layout. inflate builds the view tree from its layout resource, and
 * bind finds the tip text view and its card container by id, then returns an object that holds the
 * root and both children. If either child is missing, bind throws rather than return a partial
 * binding.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpChangeQualityTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final CardView tvTipLayout;

  private OsvpChangeQualityTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTip, @NonNull CardView tvTipLayout) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTipLayout = tvTipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpChangeQualityTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpChangeQualityTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_change_quality_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpChangeQualityTipViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup sets id before it searches. A break jumps past the return, so the code after the
    // block reports the first id that was not found; for example, if tv_tip is absent,
    // tv_tip_layout is never searched.
    missingId: {
      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_layout;
      CardView tvTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OsvpChangeQualityTipViewBinding((ConstraintLayout) rootView, tvTip, tvTipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
