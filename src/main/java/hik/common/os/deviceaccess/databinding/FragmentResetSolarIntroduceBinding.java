/*
 * Gives typed access to the views of the fragment_reset_solar_introduce layout, whose root is a
 * ScrollView. The inflate methods create the tree and pass the root to bind. bind finds five
 * descendants by ID, including the LinearLayout kept as rootLayout, and wraps them. A missing
 * descendant causes a NullPointerException naming it.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class FragmentResetSolarIntroduceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView quasaRiaTv;

  private FragmentResetSolarIntroduceBinding(@NonNull ScrollView rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView deviceNameTv, @NonNull TextView resetTv,
      @NonNull LinearLayout rootLayout, @NonNull TextView quasaRiaTv) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.resetTv = resetTv;
    this.rootLayout = rootLayout;
    this.quasaRiaTv = quasaRiaTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetSolarIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetSolarIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind gets the ScrollView root, and not the parent.
    View root = inflater.inflate(R.layout.fragment_reset_solar_introduce, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetSolarIntroduceBinding bind(@NonNull View rootView) {
    // After a break, holds the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.device_image_iv;
      ImageView deviceImageIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageIv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      // A missing root_layout is reported like any other child: the message ends in
      // id/root_layout.
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.wired_network_tv;
      TextView quasaRiaTv = ViewBindings.findChildViewById(rootView, id);
      if (quasaRiaTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentResetSolarIntroduceBinding((ScrollView) rootView, deviceImageIv,
          deviceNameTv, resetTv, rootLayout, quasaRiaTv);
    }
    // Reached only via a break. The int ID is turned into its package:id/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
