/*
 * Binds the quick-operate dialog layout, a LinearLayout holding two TextViews, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds both TextViews
 * before constructing the binding, so neither field is null in a returned instance.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class DialogQuickOperateDualRelayAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRelay1;

  @NonNull
  public final TextView tvRelay2;

  private DialogQuickOperateDualRelayAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRelay1, @NonNull TextView tvRelay2) {
    this.rootView = rootView;
    this.tvRelay1 = tvRelay1;
    this.tvRelay2 = tvRelay2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickOperateDualRelayAxalarmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickOperateDualRelayAxalarmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; attaching, if requested,
    // is done just below.
    View root = inflater.inflate(R.layout.dialog_quick_operate_dual_relay_axalarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickOperateDualRelayAxalarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // tv_relay1 is checked first, so if both views are missing, the message names tv_relay1.
    missingId: {
      id = R.id.tv_relay1;
      TextView tvRelay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelay1 == null) {
        break missingId;
      }

      id = R.id.tv_relay2;
      TextView tvRelay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelay2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogQuickOperateDualRelayAxalarmBinding((LinearLayout) rootView, tvRelay1,
          tvRelay2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
