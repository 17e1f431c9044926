/*
 * Binds the register-mode tip layout: a confirm Button and two TextViews under a LinearLayout
 * root. Callers can inflate the layout resource, whose root then goes to bind, or call bind
 * directly on a view they already have. bind looks up the three children in the order btn_confirm,
 * tv_no_reminder, tv_tip. It stops at the first one that is absent and throws a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutRegisterModeTipAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvNoReminder;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so each instance comes from bind with all three views already checked for null.
   */
  private LayoutRegisterModeTipAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvNoReminder, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvNoReminder = tvNoReminder;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterModeTipAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterModeTipAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent only supplies layout params, and attachment happens
    // on the next lines.
    View root = inflater.inflate(R.layout.layout_register_mode_tip_axalarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterModeTipAxalarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // id is reassigned before each search, so at a break it holds exactly the view that failed.
      // For example, if the button is found but tv_no_reminder is not, the block exits with id =
      // R.id.tv_no_reminder and tv_tip is never searched.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_no_reminder;
      TextView tvNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReminder == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutRegisterModeTipAxalarmBinding((LinearLayout) rootView, btnConfirm,
          tvNoReminder, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
