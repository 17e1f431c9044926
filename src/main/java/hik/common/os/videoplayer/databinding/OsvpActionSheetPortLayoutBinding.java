/*
 * Binds the port action-sheet layout, a LinearLayout with an action list, a cancel label and a
 * title, to typed fields. inflate creates the view tree and passes its root to bind, which looks
 * up the three children by ID and builds the binding only when all exist; otherwise it throws.
 * getRoot returns that LinearLayout for placing in the view hierarchy.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpActionSheetPortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionListRv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView titleTv;

  private OsvpActionSheetPortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionListRv, @NonNull TextView cancelTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionListRv = actionListRv;
    this.cancelTv = cancelTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpActionSheetPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpActionSheetPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not parent, comes back; when attachToParent is true
    // the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.osvp_action_sheet_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpActionSheetPortLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.action_list_rv;
      RecyclerView actionListRv = ViewBindings.findChildViewById(rootView, id);
      if (actionListRv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new OsvpActionSheetPortLayoutBinding((LinearLayout) rootView, actionListRv, cancelTv,
          titleTv);
    }
    // If action_list_rv and cancel_tv exist but title_tv does not, the third check breaks out and
    // id names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
