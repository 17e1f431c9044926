/*
 * Holds typed references to an osul_dev_item_unuploaded view: the text views errorMsgTv, tvChild
 * and tvUpload under a LinearLayout root. The inflate overloads build the tree from that layout
 * and pass the root to bind. bind looks each child up by id and returns a binding only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulDevItemUnuploadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvUpload;

  private OsulDevItemUnuploadedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMsgTv, @NonNull TextView tvChild, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.errorMsgTv = errorMsgTv;
    this.tvChild = tvChild;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is error_msg_tv, tv_child, tv_upload; with error_msg_tv present and tv_child absent, the
   * message names tv_child and tv_upload is not checked.
   */
  @NonNull
  public static OsulDevItemUnuploadedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new OsulDevItemUnuploadedBinding((LinearLayout) rootView, errorMsgTv, tvChild,
          tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulDevItemUnuploadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulDevItemUnuploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only shapes layout params; attachToParent true adds the view
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.osul_dev_item_unuploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
