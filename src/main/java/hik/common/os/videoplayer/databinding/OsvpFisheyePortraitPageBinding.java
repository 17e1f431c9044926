/*
 * Turns the fisheye portrait page layout into one object with typed references to its close,
 * placement, title and type views, plus two nested bindings for the correct_view_1 and
 * correct_view_2 subtrees. Either inflate method inflates the layout and passes its root to bind,
 * and bind can also be called on a tree that already exists. Bind resolves each required child in
 * a fixed order and throws at the first one that is absent, so a returned instance never holds a
 * null reference.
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

public final class OsvpFisheyePortraitPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView correctTypeTv;

  @NonNull
  public final OsvpFisheyePortraitCorrectView1Binding correctView1;

  @NonNull
  public final OsvpFisheyePortraitCorrectView2Binding correctView2;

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
   * Private, so instances come only from bind, after every argument has been found in the layout.
   */
  private OsvpFisheyePortraitPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView correctTypeTv,
      @NonNull OsvpFisheyePortraitCorrectView1Binding correctView1,
      @NonNull OsvpFisheyePortraitCorrectView2Binding correctView2,
      @NonNull ImageView placeCeilingButton, @NonNull LinearLayout placeTypeLl,
      @NonNull TextView placeTypeTv, @NonNull ImageView placeWallButton,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
  public static OsvpFisheyePortraitPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not applied
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFisheyePortraitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params resolve while bind still
    // receives the layout's own root; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.osvp_fisheye_portrait_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFisheyePortraitPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the error code with id still set to the absent view's id.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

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
      OsvpFisheyePortraitCorrectView1Binding binding_correctView1 = OsvpFisheyePortraitCorrectView1Binding.bind(correctView1);

      id = R.id.correct_view_2;
      View correctView2 = ViewBindings.findChildViewById(rootView, id);
      if (correctView2 == null) {
        break missingId;
      }
      OsvpFisheyePortraitCorrectView2Binding binding_correctView2 = OsvpFisheyePortraitCorrectView2Binding.bind(correctView2);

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

      // The root cast runs only after every child was found, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new OsvpFisheyePortraitPageBinding((RelativeLayout) rootView, closeButton,
          correctTypeTv, binding_correctView1, binding_correctView2, placeCeilingButton, placeTypeLl,
          placeTypeTv, placeWallButton, titleTv);
    }
    // getResourceName turns the numeric id into a package:type/entry name; for example, if
    // place_wall_button is absent, the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
