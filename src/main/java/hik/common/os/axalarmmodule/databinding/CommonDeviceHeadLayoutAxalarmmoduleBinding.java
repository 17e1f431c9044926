/*
 * Binds an inflated layout with a LinearLayout root to its image view and two text views, which
 * are exposed as public final fields. Both inflate overloads end in bind. bind looks up each
 * required child, fails on the first one that is absent, and otherwise builds the instance through
 * the private constructor; it also works on a view inflated elsewhere.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class CommonDeviceHeadLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeq;

  private CommonDeviceHeadLayoutAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull TextView tvName, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceHeadLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceHeadLayoutAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_device_head_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true. The add happens here because the
      // inflate call above always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceHeadLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CommonDeviceHeadLayoutAxalarmmoduleBinding((LinearLayout) rootView, ivPhoto,
          tvName, tvSeq);
    }
    // Example: if iv_photo and tv_name exist but tv_seq does not, id still holds R.id.tv_seq, so
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
