/*
 * Holds typed references into the sr_continuous_scan_view layout: a ConstraintLayout root with two
 * image views and a name text view. The inflate overloads inflate the layout without attaching it,
 * add it to the parent when asked, then pass the root to bind. bind looks up the three children in
 * order and throws with the first missing id's resource name if any is absent.
 */
package hik.common.os.scanqrcode.databinding;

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

import hik.common.os.scanqrcode.R;

/**
 * 功能描述： 连续扫码弹框
 */
public final class SrContinuousScanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView nameTv;

  private SrContinuousScanViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView logoIv, @NonNull TextView nameTv) {
    // The constructor is private, so a binding exists only after bind has found every child.
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.logoIv = logoIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrContinuousScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrContinuousScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; that happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sr_continuous_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrContinuousScanViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups go in order; if several views are missing, the earliest is the one reported.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // If the view with this id is not a TextView, the assignment throws ClassCastException
      // rather than reporting a missing view.
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SrContinuousScanViewBinding((ConstraintLayout) rootView, closeIv, logoIv, nameTv);
    }
    // id still holds the id that broke out of the block, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
