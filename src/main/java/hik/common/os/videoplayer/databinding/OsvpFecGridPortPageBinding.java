/*
 * Binds the R.layout.osvp_fec_grid_port_page layout: a RelativeLayout root with a close ImageView,
 * a RecyclerView, two FrameLayouts, a LinearLayout and three TextViews. inflate builds the tree
 * and passes its root to bind. bind looks up all eight children by ID in a fixed order and returns
 * a binding only when every lookup succeeds. Unlike the landscape page binding, this one keeps the
 * root only as rootView.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpFecGridPortPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView correctModeRecyclerView;

  @NonNull
  public final FrameLayout fisheyePanoramaFl;

  @NonNull
  public final FrameLayout fisheyePanoramaFlParent;

  @NonNull
  public final LinearLayout fisheyePanoramaLl;

  @NonNull
  public final TextView placeModeSwitch;

  @NonNull
  public final TextView placeTypeTv;

  @NonNull
  public final TextView titleTv;

  private OsvpFecGridPortPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView correctModeRecyclerView,
      @NonNull FrameLayout fisheyePanoramaFl, @NonNull FrameLayout fisheyePanoramaFlParent,
      @NonNull LinearLayout fisheyePanoramaLl, @NonNull TextView placeModeSwitch,
      @NonNull TextView placeTypeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.correctModeRecyclerView = correctModeRecyclerView;
    this.fisheyePanoramaFl = fisheyePanoramaFl;
    this.fisheyePanoramaFlParent = fisheyePanoramaFlParent;
    this.fisheyePanoramaLl = fisheyePanoramaLl;
    this.placeModeSwitch = placeModeSwitch;
    this.placeTypeTv = placeTypeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFecGridPortPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFecGridPortPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the page root itself. When attachToParent is true the root
    // is added to parent below, and parent must not be null.
    View root = inflater.inflate(R.layout.osvp_fec_grid_port_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFecGridPortPageBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup. On the first null, the labeled break jumps
    // past the constructor call with id still naming that child.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.correctModeRecyclerView;
      RecyclerView correctModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (correctModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.fisheye_panorama_fl;
      // ViewBindings.findChildViewById searches through the root's children rather than the root
      // itself, so each ID must belong to a view inside the page.
      FrameLayout fisheyePanoramaFl = ViewBindings.findChildViewById(rootView, id);
      if (fisheyePanoramaFl == null) {
        break missingId;
      }

      id = R.id.fisheye_panorama_fl_parent;
      FrameLayout fisheyePanoramaFlParent = ViewBindings.findChildViewById(rootView, id);
      if (fisheyePanoramaFlParent == null) {
        break missingId;
      }

      id = R.id.fisheye_panorama_ll;
      LinearLayout fisheyePanoramaLl = ViewBindings.findChildViewById(rootView, id);
      if (fisheyePanoramaLl == null) {
        break missingId;
      }

      id = R.id.placeModeSwitch;
      TextView placeModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeModeSwitch == null) {
        break missingId;
      }

      id = R.id.placeTypeTv;
      TextView placeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTypeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, and the eight children are passed in the
      // same order as the constructor parameters.
      return new OsvpFecGridPortPageBinding((RelativeLayout) rootView, closeButton,
          correctModeRecyclerView, fisheyePanoramaFl, fisheyePanoramaFlParent, fisheyePanoramaLl,
          placeModeSwitch, placeTypeTv, titleTv);
    }
    // For example, if fisheye_panorama_fl_parent is absent, the lookups up to fisheye_panorama_fl
    // succeed, later ones are skipped, and the message names
    // package:id/fisheye_panorama_fl_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
