/*
 * Binds nine named children of the panel to final fields. inflate builds the tree and passes it to
 * bind, which finds six image buttons and three RelativeLayout rows in field order and returns
 * them with the root. The cyc, panorama180 and sem prefixes each name both a button and a
 * RelativeLayout, while fisheye, panorama360 and ptz name only a button. The binding sets no
 * visibility or listeners itself; it holds plain references for the caller to act on.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * View binding of the osvp_fisheye_landscape_correct_view1 layout (the landscape fisheye correction panel, included
 * by OsvpFisheyeLandscapePageBinding), with the views that OSVPFecLandFragment reaches: the mode buttons and
 * the rows that it shows or hides. Built like its portrait counterpart: bind throws when a view is absent.
 */
public final class OsvpFisheyeLandscapeCorrectView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cycButton;

  @NonNull
  public final RelativeLayout cycRl;

  @NonNull
  public final ImageView fisheyeButton;

  @NonNull
  public final ImageView panorama180Button;

  @NonNull
  public final RelativeLayout panorama180Rl;

  @NonNull
  public final ImageView panorama360Button;

  @NonNull
  public final ImageView ptzButton;

  @NonNull
  public final ImageView semButton;

  @NonNull
  public final RelativeLayout semRl;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * checked non-null before it is stored.
   */
  private OsvpFisheyeLandscapeCorrectView1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView cycButton, @NonNull RelativeLayout cycRl, @NonNull ImageView fisheyeButton, @NonNull ImageView panorama180Button, @NonNull RelativeLayout panorama180Rl, @NonNull ImageView panorama360Button, @NonNull ImageView ptzButton, @NonNull ImageView semButton, @NonNull RelativeLayout semRl) {
    this.rootView = rootView;
    this.cycButton = cycButton;
    this.cycRl = cycRl;
    this.fisheyeButton = fisheyeButton;
    this.panorama180Button = panorama180Button;
    this.panorama180Rl = panorama180Rl;
    this.panorama360Button = panorama360Button;
    this.ptzButton = ptzButton;
    this.semButton = semButton;
    this.semRl = semRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFisheyeLandscapeCorrectView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFisheyeLandscapeCorrectView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches. Attaching
    // happens through addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_fisheye_landscape_correct_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFisheyeLandscapeCorrectView1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first absent view. For example, with
    // cyc_button and cyc_rl found but fisheye_button missing, the exception names fisheye_button,
    // and the six later ids are never searched.
    missingId: {
      id = R.id.cyc_button;
      ImageView cycButton = ViewBindings.findChildViewById(rootView, id);
      if (cycButton == null) {
        break missingId;
      }

      id = R.id.cyc_rl;
      RelativeLayout cycRl = ViewBindings.findChildViewById(rootView, id);
      if (cycRl == null) {
        break missingId;
      }

      id = R.id.fisheye_button;
      ImageView fisheyeButton = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeButton == null) {
        break missingId;
      }

      id = R.id.panorama180_button;
      ImageView panorama180Button = ViewBindings.findChildViewById(rootView, id);
      if (panorama180Button == null) {
        break missingId;
      }

      id = R.id.panorama180_rl;
      RelativeLayout panorama180Rl = ViewBindings.findChildViewById(rootView, id);
      if (panorama180Rl == null) {
        break missingId;
      }

      id = R.id.panorama360_button;
      ImageView panorama360Button = ViewBindings.findChildViewById(rootView, id);
      if (panorama360Button == null) {
        break missingId;
      }

      id = R.id.ptz_button;
      ImageView ptzButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzButton == null) {
        break missingId;
      }

      id = R.id.sem_button;
      ImageView semButton = ViewBindings.findChildViewById(rootView, id);
      if (semButton == null) {
        break missingId;
      }

      id = R.id.sem_rl;
      RelativeLayout semRl = ViewBindings.findChildViewById(rootView, id);
      if (semRl == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (six ImageViews, three RelativeLayouts), so a swap would still compile and bind the
      // wrong view. The cast also needs a ConstraintLayout root.
      return new OsvpFisheyeLandscapeCorrectView1Binding((ConstraintLayout) rootView, cycButton, cycRl, fisheyeButton, panorama180Button, panorama180Rl, panorama360Button, ptzButton, semButton, semRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
