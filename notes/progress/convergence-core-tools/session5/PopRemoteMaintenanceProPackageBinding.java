package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Binding for pop_remote_maintenance_pro_package, the remote maintenance pro package popup. bind() fails with a NullPointerException naming the first child
 * view it cannot find.
 */
public final class PopRemoteMaintenanceProPackageBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View detailBtn;

  @NonNull
  public final TextView linkTv;

  public PopRemoteMaintenanceProPackageBinding(@NonNull View rootView, @NonNull ImageView closeIv, @NonNull View detailBtn, @NonNull TextView linkTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.detailBtn = detailBtn;
    this.linkTv = linkTv;
  }

  @NonNull
  public static PopRemoteMaintenanceProPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.detail_btn;
      View detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.link_tv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }
      return new PopRemoteMaintenanceProPackageBinding(rootView, closeIv, detailBtn, linkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
