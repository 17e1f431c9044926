/*
 * Gives typed access to the views of the fragment_reset_wireless_ipc_introduce layout, whose root
 * is a LinearLayout. The inflate methods produce the tree and pass it to bind. bind finds four
 * children by ID and stores them with the root in final fields. A missing child raises a
 * NullPointerException naming it.
 */
package hik.common.os.deviceaccess.databinding;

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

import hik.common.os.deviceaccess.R;

public final class FragmentResetWirelessIpcIntroduceBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView resetTv;

  /**
   * The root view itself, cast to LinearLayout, not found by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvIpcResetIntroduce;

  private FragmentResetWirelessIpcIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView deviceNameTv, @NonNull TextView resetTv,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvIpcResetIntroduce) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.resetTv = resetTv;
    this.rootLayout = rootLayout;
    this.tvIpcResetIntroduce = tvIpcResetIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetWirelessIpcIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetWirelessIpcIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; the parent is added to below
    // only on request.
    View root = inflater.inflate(R.layout.fragment_reset_wireless_ipc_introduce, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetWirelessIpcIntroduceBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so the error message can name the view that was
    // missing.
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

      // The cast runs before tv_ipc_reset_introduce is checked. A root of the wrong type therefore
      // throws ClassCastException even if that child is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_ipc_reset_introduce;
      TextView tvIpcResetIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIpcResetIntroduce == null) {
        break missingId;
      }

      return new FragmentResetWirelessIpcIntroduceBinding((LinearLayout) rootView, deviceImageIv,
          deviceNameTv, resetTv, rootLayout, tvIpcResetIntroduce);
    }
    // Only reached after a break. The message carries the resource name, for example ending in
    // id/tv_ipc_reset_introduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
