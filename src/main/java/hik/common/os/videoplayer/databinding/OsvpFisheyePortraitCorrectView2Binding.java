/*
 * Binds the osvp_fisheye_portrait_correct_view2 layout to typed fields. It expects the same twenty
 * child ids and view classes as OsvpFisheyePortraitCorrectView1Binding, read from a different
 * layout resource. A caller inflates through either overload, both of which route into bind. bind
 * resolves each id in order and either constructs the binding with all views or throws on the
 * first id it cannot resolve. After construction the fields are final, so the binding keeps the
 * same view references for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpFisheyePortraitCorrectView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout correctTypeLl1;

  @NonNull
  public final LinearLayout correctTypeLl2;

  /**
   * Each ImageView field has a matching RelativeLayout field with the same prefix, but the two are
   * found independently by separate ids.
   */
  @NonNull
  public final ImageView cycButton;

  @NonNull
  public final RelativeLayout cycRl;

  /**
   * The six TextViews are located by id only, so their nesting inside the layout does not matter
   * to bind.
   */
  @NonNull
  public final TextView cylinder;

  @NonNull
  public final TextView dome;

  @NonNull
  public final ImageView fisheyeButton;

  @NonNull
  public final RelativeLayout fisheyeRl;

  @NonNull
  public final TextView normal;

  @NonNull
  public final TextView panorama180;

  @NonNull
  public final ImageView panorama180Button;

  @NonNull
  public final RelativeLayout panorama180Rl;

  @NonNull
  public final TextView panorama360;

  @NonNull
  public final ImageView panorama360Button;

  @NonNull
  public final RelativeLayout panorama360Rl;

  @NonNull
  public final TextView ptz;

  @NonNull
  public final ImageView ptzButton;

  @NonNull
  public final RelativeLayout ptzRl;

  @NonNull
  public final ImageView semButton;

  @NonNull
  public final RelativeLayout semRl;

  /**
   * Same-typed parameters sit next to each other (the TextViews, ImageViews and RelativeLayouts),
   * so a wrong argument order compiles silently; it must stay in step with the call in bind.
   */
  private OsvpFisheyePortraitCorrectView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout correctTypeLl1, @NonNull LinearLayout correctTypeLl2,
      @NonNull ImageView cycButton, @NonNull RelativeLayout cycRl, @NonNull TextView cylinder,
      @NonNull TextView dome, @NonNull ImageView fisheyeButton, @NonNull RelativeLayout fisheyeRl,
      @NonNull TextView normal, @NonNull TextView panorama180,
      @NonNull ImageView panorama180Button, @NonNull RelativeLayout panorama180Rl,
      @NonNull TextView panorama360, @NonNull ImageView panorama360Button,
      @NonNull RelativeLayout panorama360Rl, @NonNull TextView ptz, @NonNull ImageView ptzButton,
      @NonNull RelativeLayout ptzRl, @NonNull ImageView semButton, @NonNull RelativeLayout semRl) {
    this.rootView = rootView;
    this.correctTypeLl1 = correctTypeLl1;
    this.correctTypeLl2 = correctTypeLl2;
    this.cycButton = cycButton;
    this.cycRl = cycRl;
    this.cylinder = cylinder;
    this.dome = dome;
    this.fisheyeButton = fisheyeButton;
    this.fisheyeRl = fisheyeRl;
    this.normal = normal;
    this.panorama180 = panorama180;
    this.panorama180Button = panorama180Button;
    this.panorama180Rl = panorama180Rl;
    this.panorama360 = panorama360;
    this.panorama360Button = panorama360Button;
    this.panorama360Rl = panorama360Rl;
    this.ptz = ptz;
    this.ptzButton = ptzButton;
    this.ptzRl = ptzRl;
    this.semButton = semButton;
    this.semRl = semRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFisheyePortraitCorrectView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, returning a detached root that has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpFisheyePortraitCorrectView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens by hand afterwards, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.osvp_fisheye_portrait_correct_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpFisheyePortraitCorrectView2Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by its resource name.
    int id;
    // Any null lookup jumps past the constructor call to the throw below, with id recording which
    // view was missing.
    missingId: {
      // The lookup order decides which id is reported when several views are missing. For example,
      // with correctTypeLl2 and normal both gone, the message names correctTypeLl2.
      id = R.id.correctTypeLl1;
      LinearLayout correctTypeLl1 = ViewBindings.findChildViewById(rootView, id);
      if (correctTypeLl1 == null) {
        break missingId;
      }

      id = R.id.correctTypeLl2;
      LinearLayout correctTypeLl2 = ViewBindings.findChildViewById(rootView, id);
      if (correctTypeLl2 == null) {
        break missingId;
      }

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

      id = R.id.cylinder;
      TextView cylinder = ViewBindings.findChildViewById(rootView, id);
      if (cylinder == null) {
        break missingId;
      }

      id = R.id.dome;
      TextView dome = ViewBindings.findChildViewById(rootView, id);
      if (dome == null) {
        break missingId;
      }

      id = R.id.fisheye_button;
      ImageView fisheyeButton = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeButton == null) {
        break missingId;
      }

      id = R.id.fisheye_rl;
      RelativeLayout fisheyeRl = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeRl == null) {
        break missingId;
      }

      id = R.id.normal;
      TextView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.panorama180;
      TextView panorama180 = ViewBindings.findChildViewById(rootView, id);
      if (panorama180 == null) {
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

      id = R.id.panorama360;
      TextView panorama360 = ViewBindings.findChildViewById(rootView, id);
      if (panorama360 == null) {
        break missingId;
      }

      id = R.id.panorama360_button;
      ImageView panorama360Button = ViewBindings.findChildViewById(rootView, id);
      if (panorama360Button == null) {
        break missingId;
      }

      id = R.id.panorama360_rl;
      RelativeLayout panorama360Rl = ViewBindings.findChildViewById(rootView, id);
      if (panorama360Rl == null) {
        break missingId;
      }

      id = R.id.ptz;
      TextView ptz = ViewBindings.findChildViewById(rootView, id);
      if (ptz == null) {
        break missingId;
      }

      id = R.id.ptz_button;
      ImageView ptzButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzButton == null) {
        break missingId;
      }

      id = R.id.ptz_rl;
      RelativeLayout ptzRl = ViewBindings.findChildViewById(rootView, id);
      if (ptzRl == null) {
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

      // Only reached after every one of the twenty lookups has returned a view.
      return new OsvpFisheyePortraitCorrectView2Binding((ConstraintLayout) rootView, correctTypeLl1,
          correctTypeLl2, cycButton, cycRl, cylinder, dome, fisheyeButton, fisheyeRl, normal,
          panorama180, panorama180Button, panorama180Rl, panorama360, panorama360Button,
          panorama360Rl, ptz, ptzButton, ptzRl, semButton, semRl);
    }
    // For example, a layout without ptz_button stops at the seventeenth lookup, leaving id as
    // R.id.ptz_button; the message then ends with a name of the form package:id/ptz_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
