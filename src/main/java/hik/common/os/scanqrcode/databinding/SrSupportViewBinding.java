/*
 * Gives typed access to the root ConstraintLayout and the two TextViews of the sr_support_view
 * layout. Callers either inflate that layout through an inflate overload or pass an already
 * inflated view to bind. Both routes end in bind, which looks up scanTypeTv and then supportTv. It
 * builds the object only when both are found, and otherwise throws with the resource name of the
 * first id that is absent.
 */
package hik.common.os.scanqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.scanqrcode.R;

public final class SrSupportViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scanTypeTv;

  @NonNull
  public final TextView supportTv;

  private SrSupportViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView scanTypeTv,
      @NonNull TextView supportTv) {
    this.rootView = rootView;
    this.scanTypeTv = scanTypeTv;
    this.supportTv = supportTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrSupportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrSupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // on the next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sr_support_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrSupportViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the id searched for last, so after a break the exception names the missing
      // view; if neither view exists, it names scanTypeTv.
      id = R.id.scanTypeTv;
      TextView scanTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeTv == null) {
        break missingId;
      }

      id = R.id.supportTv;
      TextView supportTv = ViewBindings.findChildViewById(rootView, id);
      if (supportTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new SrSupportViewBinding((ConstraintLayout) rootView, scanTypeTv, supportTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
