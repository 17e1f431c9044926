/*
 * Wraps an already inflated remote maintenance popup root, found through bind, and keeps it with
 * its close icon and text view; it offers no inflate method.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Binding for pop_remote_maintenance_package, the remote maintenance package popup. bind() fails with a NullPointerException naming the first child
 * view it cannot find.
 */
public final class PopRemoteMaintenancePackageBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView text;

  public PopRemoteMaintenancePackageBinding(@NonNull View rootView, @NonNull ImageView closeIv, @NonNull TextView text) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.text = text;
  }

  @NonNull
  public static PopRemoteMaintenancePackageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the id that failed: with close_iv
    // present and text absent, the message names R.id.text.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Reached only when both views were found; the root is stored as a plain View, so any view
      // type is accepted.
      return new PopRemoteMaintenancePackageBinding(rootView, closeIv, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
