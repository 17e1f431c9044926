/*
 * Wraps the osul_dev_tag_uploaded layout, whose RelativeLayout root holds a single uploaded_tv
 * TextView. Both inflate paths hand the inflated root to bind. bind returns a binding only when
 * that one child exists by ID.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulDevTagUploadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uploadedTv;

  private OsulDevTagUploadedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uploadedTv) {
    this.rootView = rootView;
    this.uploadedTv = uploadedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsulDevTagUploadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulDevTagUploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the result for bind. The parent is used
    // only for layout parameters and optional addView.
    View root = inflater.inflate(R.layout.osul_dev_tag_uploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsulDevTagUploadedBinding bind(@NonNull View rootView) {
    // With only one lookup, any failure reports uploaded_tv through its resource name.
    int id;
    missingId: {
      id = R.id.uploaded_tv;
      TextView uploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedTv == null) {
        break missingId;
      }

      return new OsulDevTagUploadedBinding((RelativeLayout) rootView, uploadedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
