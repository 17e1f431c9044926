/*
 * Wraps the osvp_fisheye_landscape_page layout in one object with a typed, non-null field for each
 * of its views, so callers need no findViewById calls or casts. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up every required view in a fixed order and either
 * returns a complete binding or throws on the first view it cannot find. The two included
 * correction panels are exposed as their own binding objects rather than as plain views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpFisheyeLandscapePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctTypeTv;

  @NonNull
  public final OsvpFisheyeLandscapeCorrectView1Binding correctView1;

  @NonNull
  public final OsvpFisheyeLandscapeCorrectView2Binding correctView2;

  @NonNull
  public final ImageView placeCeilingButton;

  @NonNull
  public final LinearLayout placeTypeLl;

  @NonNull
  public final TextView placeTypeTv;

  @NonNull
  public final ImageView placeWallButton;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private OsvpFisheyeLandscapePageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctTypeTv, @NonNull OsvpFisheyeLandscapeCorrectView1Binding correctView1,
      @NonNull OsvpFisheyeLandscapeCorrectView2Binding correctView2,
      @NonNull ImageView placeCeilingButton, @NonNull LinearLayout placeTypeLl,
      @NonNull TextView placeTypeTv, @NonNull ImageView placeWallButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.correctTypeTv = correctTypeTv;
    this.correctView1 = correctView1;
    this.correctView2 = correctView2;
    this.placeCeilingButton = placeCeilingButton;
    this.placeTypeLl = placeTypeLl;
    this.placeTypeTv = placeTypeTv;
    this.placeWallButton = placeWallButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFisheyeLandscapePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and no parent supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFisheyeLandscapePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the root by hand below; a given parent still
    // supplies the root's layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_fisheye_landscape_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFisheyeLandscapePageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the missing view,
    // which skips the return.
    missingId: {
      id = R.id.correctTypeTv;
      TextView correctTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (correctTypeTv == null) {
        break missingId;
      }

      id = R.id.correct_view_1;
      View correctView1 = ViewBindings.findChildViewById(rootView, id);
      if (correctView1 == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and then handed to its own binding's
      // bind.
      OsvpFisheyeLandscapeCorrectView1Binding binding_correctView1 = OsvpFisheyeLandscapeCorrectView1Binding.bind(correctView1);

      id = R.id.correct_view_2;
      View correctView2 = ViewBindings.findChildViewById(rootView, id);
      if (correctView2 == null) {
        break missingId;
      }
      OsvpFisheyeLandscapeCorrectView2Binding binding_correctView2 = OsvpFisheyeLandscapeCorrectView2Binding.bind(correctView2);

      id = R.id.place_ceiling_button;
      ImageView placeCeilingButton = ViewBindings.findChildViewById(rootView, id);
      if (placeCeilingButton == null) {
        break missingId;
      }

      id = R.id.placeTypeLl;
      LinearLayout placeTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (placeTypeLl == null) {
        break missingId;
      }

      id = R.id.placeTypeTv;
      TextView placeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTypeTv == null) {
        break missingId;
      }

      id = R.id.place_wall_button;
      ImageView placeWallButton = ViewBindings.findChildViewById(rootView, id);
      if (placeWallButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight child views were found; rootView itself is cast, not looked
      // up.
      return new OsvpFisheyeLandscapePageBinding((RelativeLayout) rootView, correctTypeTv,
          binding_correctView1, binding_correctView2, placeCeilingButton, placeTypeLl, placeTypeTv,
          placeWallButton, titleTv);
    }
    // For example, if placeTypeTv is absent, id holds R.id.placeTypeTv, and getResourceName turns
    // it into a name of the form package:id/placeTypeTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
