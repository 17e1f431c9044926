/*
 * Binds the R.layout.osvp_fec_grid_land_page layout: a RelativeLayout root with a RecyclerView, an
 * IOSSwitch with its label and container, a ConstraintLayout and several TextViews. inflate
 * creates the tree, and bind resolves eight children by ID in declaration order. It then builds
 * the binding with the root stored twice, as rootView and as root. Any missing child aborts bind
 * with a NullPointerException that names it.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import hik.common.os.videoplayer.R;

public final class OsvpFecGridLandPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView correctModeRecyclerView;

  @NonNull
  public final ConstraintLayout fisheyeOperationCl;

  @NonNull
  public final LinearLayout panoramaLayout;

  @NonNull
  public final IOSSwitch panoramaSwitch;

  @NonNull
  public final TextView panoramaTv;

  @NonNull
  public final TextView placeModeSwitch;

  @NonNull
  public final TextView placeTypeTv;

  /**
   * This is the same object as rootView; bind fills it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleTv;

  private OsvpFecGridLandPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView correctModeRecyclerView, @NonNull ConstraintLayout fisheyeOperationCl,
      @NonNull LinearLayout panoramaLayout, @NonNull IOSSwitch panoramaSwitch,
      @NonNull TextView panoramaTv, @NonNull TextView placeModeSwitch, @NonNull TextView placeTypeTv,
      @NonNull RelativeLayout root, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.correctModeRecyclerView = correctModeRecyclerView;
    this.fisheyeOperationCl = fisheyeOperationCl;
    this.panoramaLayout = panoramaLayout;
    this.panoramaSwitch = panoramaSwitch;
    this.panoramaTv = panoramaTv;
    this.placeModeSwitch = placeModeSwitch;
    this.placeTypeTv = placeTypeTv;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFecGridLandPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFecGridLandPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only afterwards. So a non-null parent is
    // required when attachToParent is true, and bind always receives the page root.
    View root = inflater.inflate(R.layout.osvp_fec_grid_land_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFecGridLandPageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the labeled break leaves the ID of the first missing
    // child for the message below, and children after it are not looked up.
    missingId: {
      id = R.id.correctModeRecyclerView;
      RecyclerView correctModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (correctModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.fisheye_operation_cl;
      ConstraintLayout fisheyeOperationCl = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeOperationCl == null) {
        break missingId;
      }

      id = R.id.panoramaLayout;
      LinearLayout panoramaLayout = ViewBindings.findChildViewById(rootView, id);
      if (panoramaLayout == null) {
        break missingId;
      }

      id = R.id.panoramaSwitch;
      // The generic lookup casts its result, so the view with this ID must be an IOSSwitch or the
      // assignment fails with ClassCastException.
      IOSSwitch panoramaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (panoramaSwitch == null) {
        break missingId;
      }

      id = R.id.panoramaTv;
      TextView panoramaTv = ViewBindings.findChildViewById(rootView, id);
      if (panoramaTv == null) {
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

      // The root is taken directly rather than looked up, so it can never be the missing view, but
      // it must be a RelativeLayout for this cast.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OsvpFecGridLandPageBinding((RelativeLayout) rootView, correctModeRecyclerView,
          fisheyeOperationCl, panoramaLayout, panoramaSwitch, panoramaTv, placeModeSwitch,
          placeTypeTv, root, titleTv);
    }
    // For example, with titleTv absent every earlier lookup succeeds and the message ends with the
    // resource name package:id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
