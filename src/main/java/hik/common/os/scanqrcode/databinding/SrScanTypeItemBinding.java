/*
 * Holds typed references into the sr_scan_type_item layout: a LinearLayout root and a single
 * TextView. The inflate overloads inflate the layout without attaching it, add it to the parent
 * when asked, then call bind. bind finds the text view among the root's children and throws,
 * naming the id, if it is missing.
 */
package hik.common.os.scanqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.scanqrcode.R;

public final class SrScanTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanTypeTv;

  private SrScanTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView scanTypeTv) {
    this.rootView = rootView;
    this.scanTypeTv = scanTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrScanTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrScanTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so it can use the parent's layout parameters; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.sr_scan_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrScanTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.scanTypeTv;
      // ViewBindings searches only the root's children, so a root that is not a ViewGroup always
      // produces the missing-view exception.
      TextView scanTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new SrScanTypeItemBinding((LinearLayout) rootView, scanTypeTv);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
