/*
 * Holds typed references to the views of the portrait cruise control layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout resource without attaching it
 * and hands the root to bind. bind resolves the ten required children by id and passes them, with
 * the root, to the private constructor. All fields are final and set once, so an instance stays
 * tied to one inflated view tree, and a missing child stops construction with an exception instead
 * of leaving null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.PtzControlCircle;

public final class OsvpPtzCruisePortraitControlLayoutBinding implements ViewBinding {
  /**
   * Set by bind from the view it was given after a cast to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPtzCruisePoint1;

  @NonNull
  public final ImageView ivPtzCruisePoint2;

  @NonNull
  public final ImageView ivPtzCruisePoint3;

  @NonNull
  public final ImageView ivPtzCruisePoint4;

  @NonNull
  public final LinearLayout llTvPtzCruiseMask;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvPtzCruiseAdd;

  @NonNull
  public final TextView tvPtzCruiseClean;

  @NonNull
  public final TextView tvPtzCruiseGuide;

  @NonNull
  public final PtzControlCircle videoPtzCruiseDirectCircle;

  private OsvpPtzCruisePortraitControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPtzCruisePoint1, @NonNull ImageView ivPtzCruisePoint2,
      @NonNull ImageView ivPtzCruisePoint3, @NonNull ImageView ivPtzCruisePoint4,
      @NonNull LinearLayout llTvPtzCruiseMask, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvPtzCruiseAdd, @NonNull TextView tvPtzCruiseClean,
      @NonNull TextView tvPtzCruiseGuide, @NonNull PtzControlCircle videoPtzCruiseDirectCircle) {
    this.rootView = rootView;
    this.ivPtzCruisePoint1 = ivPtzCruisePoint1;
    this.ivPtzCruisePoint2 = ivPtzCruisePoint2;
    this.ivPtzCruisePoint3 = ivPtzCruisePoint3;
    this.ivPtzCruisePoint4 = ivPtzCruisePoint4;
    this.llTvPtzCruiseMask = llTvPtzCruiseMask;
    this.scrollLayout = scrollLayout;
    this.tvPtzCruiseAdd = tvPtzCruiseAdd;
    this.tvPtzCruiseClean = tvPtzCruiseClean;
    this.tvPtzCruiseGuide = tvPtzCruiseGuide;
    this.videoPtzCruiseDirectCircle = videoPtzCruiseDirectCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzCruisePortraitControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzCruisePortraitControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the parent still supplies
    // layout params while bind always receives the inflated root rather than the parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.osvp_ptz_cruise_portrait_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPtzCruisePortraitControlLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view in
    // lookup order.
    int id;
    // Each step assigns id before its lookup, and a null result breaks out of the block, skipping
    // the constructor and landing at the exception below; for example, if point 1 is found but
    // iv_ptz_cruise_point_2 is not, the break leaves id set to R.id.iv_ptz_cruise_point_2.
    missingId: {
      id = R.id.iv_ptz_cruise_point_1;
      // findChildViewById searches the views below the root, not the root itself.
      ImageView ivPtzCruisePoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzCruisePoint1 == null) {
        break missingId;
      }

      id = R.id.iv_ptz_cruise_point_2;
      ImageView ivPtzCruisePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzCruisePoint2 == null) {
        break missingId;
      }

      id = R.id.iv_ptz_cruise_point_3;
      ImageView ivPtzCruisePoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzCruisePoint3 == null) {
        break missingId;
      }

      id = R.id.iv_ptz_cruise_point_4;
      ImageView ivPtzCruisePoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzCruisePoint4 == null) {
        break missingId;
      }

      id = R.id.ll_tv_ptz_cruise_mask;
      LinearLayout llTvPtzCruiseMask = ViewBindings.findChildViewById(rootView, id);
      if (llTvPtzCruiseMask == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_ptz_cruise_add;
      TextView tvPtzCruiseAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzCruiseAdd == null) {
        break missingId;
      }

      id = R.id.tv_ptz_cruise_clean;
      TextView tvPtzCruiseClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzCruiseClean == null) {
        break missingId;
      }

      id = R.id.tv_ptz_cruise_guide;
      TextView tvPtzCruiseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzCruiseGuide == null) {
        break missingId;
      }

      id = R.id.video_ptz_cruise_direct_circle;
      PtzControlCircle videoPtzCruiseDirectCircle = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzCruiseDirectCircle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field is filled.
      return new OsvpPtzCruisePortraitControlLayoutBinding((LinearLayout) rootView,
          ivPtzCruisePoint1, ivPtzCruisePoint2, ivPtzCruisePoint3, ivPtzCruisePoint4,
          llTvPtzCruiseMask, scrollLayout, tvPtzCruiseAdd, tvPtzCruiseClean, tvPtzCruiseGuide,
          videoPtzCruiseDirectCircle);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
