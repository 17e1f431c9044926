/*
 * Binds one scan scene row, an icon and its label, to typed fields, inflating the row when asked.
 * inflate creates the row, optionally adds it to a parent, and passes its root to bind. bind
 * checks scan_type_iv and then scan_type_tv before building the instance.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout select_scan_scene_item: one scan scene of the scene choice.
 */
public final class SelectScanSceneItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView scanTypeIv;

  @NonNull
  public final TextView scanTypeTv;

  private SelectScanSceneItemBinding(@NonNull View rootView,
      @NonNull ImageView scanTypeIv,
      @NonNull TextView scanTypeTv) {
    this.rootView = rootView;
    this.scanTypeIv = scanTypeIv;
    this.scanTypeTv = scanTypeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectScanSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no layout parameters from a parent; pass the list's container to
    // the other overload to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectScanSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view, and so the root given to bind, is the row and
    // not the parent.
    View root = inflater.inflate(R.layout.select_scan_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static SelectScanSceneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_type_iv;
      ImageView scanTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeIv == null) {
        break missingId;
      }

      id = R.id.scan_type_tv;
      TextView scanTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeTv == null) {
        break missingId;
      }

      return new SelectScanSceneItemBinding(rootView, scanTypeIv, scanTypeTv);
    }
    // If both ids are missing, the message names scan_type_iv, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
