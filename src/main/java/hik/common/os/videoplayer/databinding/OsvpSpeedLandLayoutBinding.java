/*
 * Gives typed access to the osvp_speed_land_layout layout: a ConstraintLayout root with a
 * LinearLayout option_layout and a TextView title_tv. inflate builds the tree and hands it to
 * bind, which resolves option_layout then title_tv and returns a binding with all fields set, or
 * throws on the first missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpSpeedLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView titleTv;

  private OsvpSpeedLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpSpeedLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is left detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpSpeedLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.osvp_speed_land_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpSpeedLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new OsvpSpeedLandLayoutBinding((ConstraintLayout) rootView, optionLayout, titleTv);
    }
    // With option_layout found but title_tv missing, id is R.id.title_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
