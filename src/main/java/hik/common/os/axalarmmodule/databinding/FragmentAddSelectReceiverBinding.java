/*
 * Binds the receiver selection layout to typed fields: a LinearLayout root with a confirm Button,
 * a RecyclerView and a TextView. Both inflate overloads hand the inflated root to bind. bind finds
 * all three children before constructing the binding, and it throws on the first one that is
 * missing.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class FragmentAddSelectReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Bound as found; nothing here sets an adapter or layout manager, so the caller must supply
   * those.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvExplain;

  private FragmentAddSelectReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvDevice, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvDevice = rvDevice;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSelectReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSelectReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; attachment, if requested,
    // follows.
    View root = inflater.inflate(R.layout.fragment_add_select_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSelectReceiverBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Order is btn_confirm, rv_device, tv_explain. For example, a layout without rv_device passes
    // the first check and fails on the second, leaving id as R.id.rv_device.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAddSelectReceiverBinding((LinearLayout) rootView, btnConfirm, rvDevice,
          tvExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
