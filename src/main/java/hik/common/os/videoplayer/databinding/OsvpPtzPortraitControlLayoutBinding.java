/*
 * Gives typed access to the views of the portrait PTZ control layout. Both inflate methods build
 * the tree from R.layout.osvp_ptz_portrait_control_layout and pass its root to bind. bind looks up
 * each required child id in a fixed order and, once all are found, hands them to the private
 * constructor. The first absent id stops the lookups and throws a NullPointerException that names
 * it, so a constructed binding never holds a null view. All fields are final and set once, so a
 * binding keeps pointing at the views it was bound to even if the tree is later changed.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class OsvpPtzPortraitControlLayoutBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to LinearLayout, so the layout's top element must be a
   * LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoCruiseImg;

  @NonNull
  public final TextView autoCruiseText;

  @NonNull
  public final LinearLayout ptzCtrl2Ll;

  @NonNull
  public final LinearLayout ptzFocusLayout;

  @NonNull
  public final LinearLayout ptzIrisLayout;

  @NonNull
  public final LinearLayout ptzRotateControlLayout;

  @NonNull
  public final LinearLayout ptzZoomLayout;

  /**
   * The one NestedScrollView in the binding; it comes from the scroll_layout id.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvOncclickCorrection;

  @NonNull
  public final LinearLayout videoPortraitPtzDirviewContainer;

  @NonNull
  public final LinearLayout videoPtzActionRoot;

  @NonNull
  public final LinearLayout videoPtzApertureAmplifyIv;

  @NonNull
  public final LinearLayout videoPtzApertureShrinkIv;

  @NonNull
  public final LinearLayout videoPtzAutoCruiseLl;

  @NonNull
  public final LinearLayout videoPtzBtnLl;

  /**
   * The only field of a custom widget type; the lookup's generic result is assigned to
   * PtzControlCircle, so the view with this id must be that class or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final PtzControlCircle videoPtzDirectCircle;

  @NonNull
  public final LinearLayout videoPtzFocusInImage;

  @NonNull
  public final LinearLayout videoPtzFocusOutImage;

  @NonNull
  public final ImageView videoPtzLockIv;

  @NonNull
  public final LinearLayout videoPtzLockLl;

  @NonNull
  public final TextView videoPtzLockTv;

  /**
   * Filled from the view with id video_ptz_preset_add_ll, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout videoMiveTroAddLl;

  @NonNull
  public final LinearLayout videoPtzRotateLeftImage;

  @NonNull
  public final LinearLayout videoPtzRotateRightImage;

  @NonNull
  public final LinearLayout videoPtzWiperLl;

  @NonNull
  public final LinearLayout videoPtzZoomInImage;

  @NonNull
  public final LinearLayout videoPtzZoomOutImage;

  private OsvpPtzPortraitControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autoCruiseImg, @NonNull TextView autoCruiseText,
      @NonNull LinearLayout ptzCtrl2Ll, @NonNull LinearLayout ptzFocusLayout,
      @NonNull LinearLayout ptzIrisLayout, @NonNull LinearLayout ptzRotateControlLayout,
      @NonNull LinearLayout ptzZoomLayout, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvOncclickCorrection, @NonNull LinearLayout videoPortraitPtzDirviewContainer,
      @NonNull LinearLayout videoPtzActionRoot, @NonNull LinearLayout videoPtzApertureAmplifyIv,
      @NonNull LinearLayout videoPtzApertureShrinkIv, @NonNull LinearLayout videoPtzAutoCruiseLl,
      @NonNull LinearLayout videoPtzBtnLl, @NonNull PtzControlCircle videoPtzDirectCircle,
      @NonNull LinearLayout videoPtzFocusInImage, @NonNull LinearLayout videoPtzFocusOutImage,
      @NonNull ImageView videoPtzLockIv, @NonNull LinearLayout videoPtzLockLl,
      @NonNull TextView videoPtzLockTv, @NonNull LinearLayout videoMiveTroAddLl,
      @NonNull LinearLayout videoPtzRotateLeftImage, @NonNull LinearLayout videoPtzRotateRightImage,
      @NonNull LinearLayout videoPtzWiperLl, @NonNull LinearLayout videoPtzZoomInImage,
      @NonNull LinearLayout videoPtzZoomOutImage) {
    this.rootView = rootView;
    this.autoCruiseImg = autoCruiseImg;
    this.autoCruiseText = autoCruiseText;
    this.ptzCtrl2Ll = ptzCtrl2Ll;
    this.ptzFocusLayout = ptzFocusLayout;
    this.ptzIrisLayout = ptzIrisLayout;
    this.ptzRotateControlLayout = ptzRotateControlLayout;
    this.ptzZoomLayout = ptzZoomLayout;
    this.scrollLayout = scrollLayout;
    this.tvOncclickCorrection = tvOncclickCorrection;
    this.videoPortraitPtzDirviewContainer = videoPortraitPtzDirviewContainer;
    this.videoPtzActionRoot = videoPtzActionRoot;
    this.videoPtzApertureAmplifyIv = videoPtzApertureAmplifyIv;
    this.videoPtzApertureShrinkIv = videoPtzApertureShrinkIv;
    this.videoPtzAutoCruiseLl = videoPtzAutoCruiseLl;
    this.videoPtzBtnLl = videoPtzBtnLl;
    this.videoPtzDirectCircle = videoPtzDirectCircle;
    this.videoPtzFocusInImage = videoPtzFocusInImage;
    this.videoPtzFocusOutImage = videoPtzFocusOutImage;
    this.videoPtzLockIv = videoPtzLockIv;
    this.videoPtzLockLl = videoPtzLockLl;
    this.videoPtzLockTv = videoPtzLockTv;
    this.videoMiveTroAddLl = videoMiveTroAddLl;
    this.videoPtzRotateLeftImage = videoPtzRotateLeftImage;
    this.videoPtzRotateRightImage = videoPtzRotateRightImage;
    this.videoPtzWiperLl = videoPtzWiperLl;
    this.videoPtzZoomInImage = videoPtzZoomInImage;
    this.videoPtzZoomOutImage = videoPtzZoomOutImage;
  }

  /**
   * Returns the same LinearLayout that bind was given, not a copy or a newly inflated view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static OsvpPtzPortraitControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzPortraitControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while the false flag keeps the
    // inflated root as the return value; with attachToRoot true, LayoutInflater would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.osvp_ptz_portrait_control_layout, parent, false);
    // A true flag requires a non-null parent, because the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing child rather than returning a partial binding.
   */
  @NonNull
  public static OsvpPtzPortraitControlLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path
    // with id still set.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing, only the first one in
      // this sequence is reported.
      id = R.id.auto_cruise_img;
      ImageView autoCruiseImg = ViewBindings.findChildViewById(rootView, id);
      if (autoCruiseImg == null) {
        break missingId;
      }

      id = R.id.auto_cruise_text;
      TextView autoCruiseText = ViewBindings.findChildViewById(rootView, id);
      if (autoCruiseText == null) {
        break missingId;
      }

      id = R.id.ptz_ctrl2_ll;
      LinearLayout ptzCtrl2Ll = ViewBindings.findChildViewById(rootView, id);
      if (ptzCtrl2Ll == null) {
        break missingId;
      }

      id = R.id.ptz_focus_layout;
      LinearLayout ptzFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzFocusLayout == null) {
        break missingId;
      }

      id = R.id.ptz_iris_layout;
      LinearLayout ptzIrisLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzIrisLayout == null) {
        break missingId;
      }

      id = R.id.ptz_rotate_control_layout;
      LinearLayout ptzRotateControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzRotateControlLayout == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_layout;
      LinearLayout ptzZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_oncclick_correction;
      TextView tvOncclickCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvOncclickCorrection == null) {
        break missingId;
      }

      id = R.id.video_portrait_ptz_dirview_container;
      LinearLayout videoPortraitPtzDirviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPortraitPtzDirviewContainer == null) {
        break missingId;
      }

      id = R.id.video_ptz_action_root;
      LinearLayout videoPtzActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzActionRoot == null) {
        break missingId;
      }

      id = R.id.video_ptz_aperture_amplify_iv;
      LinearLayout videoPtzApertureAmplifyIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzApertureAmplifyIv == null) {
        break missingId;
      }

      id = R.id.video_ptz_aperture_shrink_iv;
      LinearLayout videoPtzApertureShrinkIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzApertureShrinkIv == null) {
        break missingId;
      }

      id = R.id.video_ptz_auto_cruise_ll;
      LinearLayout videoPtzAutoCruiseLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzAutoCruiseLl == null) {
        break missingId;
      }

      id = R.id.video_ptz_btn_ll;
      LinearLayout videoPtzBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzBtnLl == null) {
        break missingId;
      }

      id = R.id.video_ptz_direct_circle;
      PtzControlCircle videoPtzDirectCircle = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzDirectCircle == null) {
        break missingId;
      }

      id = R.id.video_ptz_focus_in_image;
      LinearLayout videoPtzFocusInImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzFocusInImage == null) {
        break missingId;
      }

      id = R.id.video_ptz_focus_out_image;
      LinearLayout videoPtzFocusOutImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzFocusOutImage == null) {
        break missingId;
      }

      id = R.id.video_ptz_lock_iv;
      ImageView videoPtzLockIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzLockIv == null) {
        break missingId;
      }

      id = R.id.video_ptz_lock_ll;
      LinearLayout videoPtzLockLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzLockLl == null) {
        break missingId;
      }

      id = R.id.video_ptz_lock_tv;
      TextView videoPtzLockTv = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzLockTv == null) {
        break missingId;
      }

      // The id looked up here is video_ptz_preset_add_ll, while the local and the field use the
      // videoMiveTroAddLl name.
      id = R.id.video_ptz_preset_add_ll;
      LinearLayout videoMiveTroAddLl = ViewBindings.findChildViewById(rootView, id);
      if (videoMiveTroAddLl == null) {
        break missingId;
      }

      id = R.id.video_ptz_rotate_left_image;
      LinearLayout videoPtzRotateLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzRotateLeftImage == null) {
        break missingId;
      }

      id = R.id.video_ptz_rotate_right_image;
      LinearLayout videoPtzRotateRightImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzRotateRightImage == null) {
        break missingId;
      }

      id = R.id.video_ptz_wiper_ll;
      LinearLayout videoPtzWiperLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzWiperLl == null) {
        break missingId;
      }

      id = R.id.video_ptz_zoom_in_image;
      LinearLayout videoPtzZoomInImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzZoomInImage == null) {
        break missingId;
      }

      id = R.id.video_ptz_zoom_out_image;
      LinearLayout videoPtzZoomOutImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzZoomOutImage == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the root is passed as the first argument after
      // its cast.
      return new OsvpPtzPortraitControlLayoutBinding((LinearLayout) rootView, autoCruiseImg,
          autoCruiseText, ptzCtrl2Ll, ptzFocusLayout, ptzIrisLayout, ptzRotateControlLayout,
          ptzZoomLayout, scrollLayout, tvOncclickCorrection, videoPortraitPtzDirviewContainer,
          videoPtzActionRoot, videoPtzApertureAmplifyIv, videoPtzApertureShrinkIv,
          videoPtzAutoCruiseLl, videoPtzBtnLl, videoPtzDirectCircle, videoPtzFocusInImage,
          videoPtzFocusOutImage, videoPtzLockIv, videoPtzLockLl, videoPtzLockTv, videoMiveTroAddLl,
          videoPtzRotateLeftImage, videoPtzRotateRightImage, videoPtzWiperLl, videoPtzZoomInImage,
          videoPtzZoomOutImage);
    }
    // getResourceName gives the full name, so if auto_cruise_img is found but auto_cruise_text is
    // not, id is R.id.auto_cruise_text and the message ends in a name of the form
    // package:id/auto_cruise_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
