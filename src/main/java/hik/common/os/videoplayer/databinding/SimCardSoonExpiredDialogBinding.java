/*
 * Binds the sim_card_soon_expired_dialog layout, a LinearLayout root holding a close ImageView and
 * two TextViews, goToRenewal and tips. inflate creates the tree and passes the root to bind, which
 * finds the three children in order and returns the holder, or throws naming the first absent one.
 */
package hik.common.os.videoplayer.databinding;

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

import hik.common.os.videoplayer.R;

public final class SimCardSoonExpiredDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView goToRenewal;

  @NonNull
  public final TextView tips;

  private SimCardSoonExpiredDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView goToRenewal, @NonNull TextView tips) {
    this.rootView = rootView;
    this.close = close;
    this.goToRenewal = goToRenewal;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimCardSoonExpiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimCardSoonExpiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root for bind; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.sim_card_soon_expired_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimCardSoonExpiredDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, go_to_renewal, tips, with id updated before each; e.g. if close is found
    // but go_to_renewal is missing, the break leaves id at go_to_renewal and tips is never looked
    // up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_to_renewal;
      TextView goToRenewal = ViewBindings.findChildViewById(rootView, id);
      if (goToRenewal == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SimCardSoonExpiredDialogBinding((LinearLayout) rootView, close, goToRenewal, tips);
    }
    // The id left by the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
