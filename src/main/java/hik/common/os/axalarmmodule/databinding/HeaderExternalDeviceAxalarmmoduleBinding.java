/*
 * Wraps the view tree inflated from header_external_device_axalarmmodule and holds typed
 * references to its root RelativeLayout and seven child views, so callers need not look them up
 * again. Callers get an instance from one of the inflate methods, which inflate the layout and
 * then hand it to bind, or from bind directly on a view that is already inflated. bind is the only
 * caller of the private constructor, and it calls it only after every child has been found.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;

public final class HeaderExternalDeviceAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, not a child found by
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExternalDeviceImage;

  @NonNull
  public final TextView ivExternalDeviceNo;

  @NonNull
  public final ImageView ivExternalTakePhoto;

  @NonNull
  public final LottieAnimationView ivTakePhotoLoading;

  @NonNull
  public final RelativeLayout rlExternalDeviceImage;

  @NonNull
  public final TextView tvExternalAddCamera;

  @NonNull
  public final TextView tvExternalFaultNum;

  /**
   * Reached only from bind once every lookup has returned non-null, so each field holds a real
   * view as its annotation declares.
   */
  private HeaderExternalDeviceAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExternalDeviceImage, @NonNull TextView ivExternalDeviceNo,
      @NonNull ImageView ivExternalTakePhoto, @NonNull LottieAnimationView ivTakePhotoLoading,
      @NonNull RelativeLayout rlExternalDeviceImage, @NonNull TextView tvExternalAddCamera,
      @NonNull TextView tvExternalFaultNum) {
    this.rootView = rootView;
    this.ivExternalDeviceImage = ivExternalDeviceImage;
    this.ivExternalDeviceNo = ivExternalDeviceNo;
    this.ivExternalTakePhoto = ivExternalTakePhoto;
    this.ivTakePhotoLoading = ivTakePhotoLoading;
    this.rlExternalDeviceImage = rlExternalDeviceImage;
    this.tvExternalAddCamera = tvExternalAddCamera;
    this.tvExternalFaultNum = tvExternalFaultNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExternalDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExternalDeviceAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterward still lets the inflater use parent to
    // build layout params, while attaching stays under this method's control. The binding always
    // wraps the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.header_external_device_axalarmmodule, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExternalDeviceAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      // Each step stores its ID in id before searching. When a break skips the return, id names
      // the absent view and later views are never searched. For example, if iv_external_take_photo
      // is missing, the first two lookups succeed and the exception names that ID.
      id = R.id.iv_external_device_image;
      ImageView ivExternalDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_external_device_no;
      TextView ivExternalDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalDeviceNo == null) {
        break missingId;
      }

      id = R.id.iv_external_take_photo;
      ImageView ivExternalTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_loading;
      LottieAnimationView ivTakePhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhotoLoading == null) {
        break missingId;
      }

      id = R.id.rl_external_device_image;
      RelativeLayout rlExternalDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (rlExternalDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_external_add_camera;
      TextView tvExternalAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalAddCamera == null) {
        break missingId;
      }

      id = R.id.tv_external_fault_num;
      TextView tvExternalFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalFaultNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Binding any other view type
      // throws ClassCastException here, after all lookups pass.
      return new HeaderExternalDeviceAxalarmmoduleBinding((RelativeLayout) rootView,
          ivExternalDeviceImage, ivExternalDeviceNo, ivExternalTakePhoto, ivTakePhotoLoading,
          rlExternalDeviceImage, tvExternalAddCamera, tvExternalFaultNum);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
