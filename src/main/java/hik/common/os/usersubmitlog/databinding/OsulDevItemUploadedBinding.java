/*
 * Binds the osul_dev_item_uploaded layout's root LinearLayout and three children (two TextViews
 * and an AppCompatImageView) to typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID. A binding is only built once every child is found, so its fields are never
 * null afterwards.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulDevItemUploadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final AppCompatImageView uploadIv;

  @NonNull
  public final TextView uploadTimeTv;

  private OsulDevItemUploadedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChild,
      @NonNull AppCompatImageView uploadIv, @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.tvChild = tvChild;
    this.uploadIv = uploadIv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsulDevItemUploadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulDevItemUploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the call returns the layout's
    // own root instead of the parent. That root is what bind expects. The parent is still passed
    // so its layout parameters apply.
    View root = inflater.inflate(R.layout.osul_dev_item_uploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsulDevItemUploadedBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that failed, so the exception names the first absent
    // view in the order tv_child, upload_iv, upload_time_tv.
    int id;
    missingId: {
      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      AppCompatImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.upload_time_tv;
      TextView uploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OsulDevItemUploadedBinding((LinearLayout) rootView, tvChild, uploadIv,
          uploadTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
