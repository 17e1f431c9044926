/*
 * Binds the osvp_walkie_layout, whose RelativeLayout root holds a cancel ImageView, a divider
 * View, three TextViews and a LottieAnimationView. inflate builds the tree and passes its root to
 * bind. bind looks up all six children in a fixed order and either returns a holder with every
 * field set or throws, naming the first child it could not find.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

public final class OsvpWalkieLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView stopWalkie;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView walkieMsg;

  @NonNull
  public final LottieAnimationView walkieStatus;

  private OsvpWalkieLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull View divider, @NonNull TextView stopWalkie, @NonNull TextView title,
      @NonNull TextView walkieMsg, @NonNull LottieAnimationView walkieStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.divider = divider;
    this.stopWalkie = stopWalkie;
    this.title = title;
    this.walkieMsg = walkieMsg;
    this.walkieStatus = walkieStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpWalkieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpWalkieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.osvp_walkie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpWalkieLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_cancel, divider, stop_walkie, title, walkie_msg,
    // walkie_status, and id is reassigned before each, so the first null ends the sequence; e.g. a
    // layout lacking both title and walkie_msg reports only title.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so a view of any class with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stop_walkie;
      TextView stopWalkie = ViewBindings.findChildViewById(rootView, id);
      if (stopWalkie == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.walkie_msg;
      TextView walkieMsg = ViewBindings.findChildViewById(rootView, id);
      if (walkieMsg == null) {
        break missingId;
      }

      id = R.id.walkie_status;
      LottieAnimationView walkieStatus = ViewBindings.findChildViewById(rootView, id);
      if (walkieStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the root is cast to RelativeLayout
      // without a check.
      return new OsvpWalkieLayoutBinding((RelativeLayout) rootView, btnCancel, divider, stopWalkie,
          title, walkieMsg, walkieStatus);
    }
    // id still holds the id that failed, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
