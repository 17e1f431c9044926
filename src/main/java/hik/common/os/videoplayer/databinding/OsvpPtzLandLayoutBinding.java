/*
 * Binds each child view of the R.layout.osvp_ptz_land_layout tree that carries one of a fixed set
 * of ids to a typed final field, so callers reach each control without their own findViewById
 * calls. Callers get an instance from inflate, which builds the tree and hands its root to bind,
 * or they call bind on a root they inflated themselves. bind looks up each id in turn and
 * constructs the object only when all are found, so every field of a returned instance is
 * non-null; the first missing id aborts with a NullPointerException naming it. The root must be a
 * RelativeLayout, because bind casts it before construction.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.PtzControlCircle;

/**
 * Implements ViewBinding so code that handles bindings through that interface can reach the panel
 * via getRoot; the class is final and its constructor private, so the static inflate and bind
 * methods are the only ways to create it.
 */
public final class OsvpPtzLandLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated panel; every other field is a view found beneath it, and getRoot hands it
   * out typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView autoRotateBtn;

  @NonNull
  public final LinearLayout autoRotateLl;

  @NonNull
  public final TextView autoTraceTitle;

  @NonNull
  public final ImageView closeButton;

  /**
   * Each ImageView here and its matching LinearLayout (focusIn and focusInLayout, and likewise for
   * focusOut, the iris pair and the zoom pair) are bound through separate ids and fields; bind
   * attaches no listeners to either, so the caller decides which of the pair receives clicks.
   */
  @NonNull
  public final ImageView focusIn;

  @NonNull
  public final LinearLayout focusInLayout;

  @NonNull
  public final ImageView focusOut;

  @NonNull
  public final LinearLayout focusOutLayout;

  @NonNull
  public final ImageView irisIn;

  @NonNull
  public final LinearLayout irisInLayout;

  @NonNull
  public final ImageView irisOut;

  @NonNull
  public final LinearLayout irisOutLayout;

  @NonNull
  public final ImageView presetArrowButton;

  @NonNull
  public final LinearLayout presetLayout;

  /**
   * Bound as found; bind sets no adapter or layout manager, and a RecyclerView without both shows
   * no rows, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView presetList;

  @NonNull
  public final LinearLayout presetTitleLayout;

  @NonNull
  public final ImageView ptzCollapseCloseIv;

  @NonNull
  public final ImageView ptzCollapseIv;

  @NonNull
  public final LinearLayout ptzControlLayout;

  @NonNull
  public final LinearLayout ptzFocusLayout;

  @NonNull
  public final LinearLayout ptzIrisLayout;

  @NonNull
  public final RelativeLayout ptzLandCollapseLayout;

  /**
   * Typed as ScrollView, so methods such as scrollTo are available on it directly, while the
   * ptzLandCollapseLayout field above is a plain RelativeLayout.
   */
  @NonNull
  public final ScrollView ptzLandExpandLayout;

  @NonNull
  public final LinearLayout ptzLandPanelLayout;

  @NonNull
  public final ImageView ptzMoreArrowIv;

  @NonNull
  public final LinearLayout ptzMoreLayout;

  @NonNull
  public final LinearLayout ptzMoreTitleLayout;

  @NonNull
  public final LinearLayout ptzRotateControlLayout;

  @NonNull
  public final TextView ptzSpeedTitleTv;

  /**
   * bind sets no text on this view, so it shows whatever the layout defines until the caller
   * updates it.
   */
  @NonNull
  public final TextView ptzSpeedValueTv;

  @NonNull
  public final LinearLayout ptzTrackingLayout;

  @NonNull
  public final LinearLayout ptzZoomLayout;

  @NonNull
  public final RelativeLayout speedControlLayout;

  @NonNull
  public final ImageView speedMinusBtn;

  @NonNull
  public final ImageView speedPlusBtn;

  /**
   * Typed as the Material library's SwitchMaterial; if the layout held a different view class
   * under tracking_sw, the assignment in bind would fail with a ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final SwitchMaterial trackingSw;

  @NonNull
  public final LinearLayout videoLandPtzDirviewContainer;

  /**
   * The project widget PtzControlCircle is looked up like the platform views; its behaviour lives
   * in its own class, and bind only stores the reference.
   */
  @NonNull
  public final PtzControlCircle videoPtzDirectCircle;

  @NonNull
  public final ImageView videoPtzLockImg;

  @NonNull
  public final LinearLayout videoPtzLockLl;

  /**
   * Typed as LinearLayout, as is videoPtzRotateRightImage, so ImageView methods such as
   * setImageResource are not available on these fields.
   */
  @NonNull
  public final LinearLayout videoPtzRotateLeftImage;

  @NonNull
  public final LinearLayout videoPtzRotateRightImage;

  @NonNull
  public final ImageView wiperBtn;

  @NonNull
  public final LinearLayout wiperBtnLl;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final LinearLayout zoomInLayout;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final LinearLayout zoomOutLayout;

  private OsvpPtzLandLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView autoRotateBtn,
      @NonNull LinearLayout autoRotateLl, @NonNull TextView autoTraceTitle,
      @NonNull ImageView closeButton, @NonNull ImageView focusIn,
      @NonNull LinearLayout focusInLayout, @NonNull ImageView focusOut,
      @NonNull LinearLayout focusOutLayout, @NonNull ImageView irisIn,
      @NonNull LinearLayout irisInLayout, @NonNull ImageView irisOut,
      @NonNull LinearLayout irisOutLayout, @NonNull ImageView presetArrowButton,
      @NonNull LinearLayout presetLayout, @NonNull RecyclerView presetList,
      @NonNull LinearLayout presetTitleLayout, @NonNull ImageView ptzCollapseCloseIv,
      @NonNull ImageView ptzCollapseIv, @NonNull LinearLayout ptzControlLayout,
      @NonNull LinearLayout ptzFocusLayout, @NonNull LinearLayout ptzIrisLayout,
      @NonNull RelativeLayout ptzLandCollapseLayout, @NonNull ScrollView ptzLandExpandLayout,
      @NonNull LinearLayout ptzLandPanelLayout, @NonNull ImageView ptzMoreArrowIv,
      @NonNull LinearLayout ptzMoreLayout, @NonNull LinearLayout ptzMoreTitleLayout,
      @NonNull LinearLayout ptzRotateControlLayout, @NonNull TextView ptzSpeedTitleTv,
      @NonNull TextView ptzSpeedValueTv, @NonNull LinearLayout ptzTrackingLayout,
      @NonNull LinearLayout ptzZoomLayout, @NonNull RelativeLayout speedControlLayout,
      @NonNull ImageView speedMinusBtn, @NonNull ImageView speedPlusBtn,
      @NonNull SwitchMaterial trackingSw, @NonNull LinearLayout videoLandPtzDirviewContainer,
      @NonNull PtzControlCircle videoPtzDirectCircle, @NonNull ImageView videoPtzLockImg,
      @NonNull LinearLayout videoPtzLockLl, @NonNull LinearLayout videoPtzRotateLeftImage,
      @NonNull LinearLayout videoPtzRotateRightImage, @NonNull ImageView wiperBtn,
      @NonNull LinearLayout wiperBtnLl, @NonNull ImageView zoomIn,
      @NonNull LinearLayout zoomInLayout, @NonNull ImageView zoomOut,
      @NonNull LinearLayout zoomOutLayout) {
    // Plain stores with no checks; the constructor relies on bind to pass views from one tree in
    // parameter order, since swapping two arguments of the same type would still compile and bind
    // the wrong view to a field.
    this.rootView = rootView;
    this.autoRotateBtn = autoRotateBtn;
    this.autoRotateLl = autoRotateLl;
    this.autoTraceTitle = autoTraceTitle;
    this.closeButton = closeButton;
    this.focusIn = focusIn;
    this.focusInLayout = focusInLayout;
    this.focusOut = focusOut;
    this.focusOutLayout = focusOutLayout;
    this.irisIn = irisIn;
    this.irisInLayout = irisInLayout;
    this.irisOut = irisOut;
    this.irisOutLayout = irisOutLayout;
    this.presetArrowButton = presetArrowButton;
    this.presetLayout = presetLayout;
    this.presetList = presetList;
    this.presetTitleLayout = presetTitleLayout;
    this.ptzCollapseCloseIv = ptzCollapseCloseIv;
    this.ptzCollapseIv = ptzCollapseIv;
    this.ptzControlLayout = ptzControlLayout;
    this.ptzFocusLayout = ptzFocusLayout;
    this.ptzIrisLayout = ptzIrisLayout;
    this.ptzLandCollapseLayout = ptzLandCollapseLayout;
    this.ptzLandExpandLayout = ptzLandExpandLayout;
    this.ptzLandPanelLayout = ptzLandPanelLayout;
    this.ptzMoreArrowIv = ptzMoreArrowIv;
    this.ptzMoreLayout = ptzMoreLayout;
    this.ptzMoreTitleLayout = ptzMoreTitleLayout;
    this.ptzRotateControlLayout = ptzRotateControlLayout;
    this.ptzSpeedTitleTv = ptzSpeedTitleTv;
    this.ptzSpeedValueTv = ptzSpeedValueTv;
    this.ptzTrackingLayout = ptzTrackingLayout;
    this.ptzZoomLayout = ptzZoomLayout;
    this.speedControlLayout = speedControlLayout;
    this.speedMinusBtn = speedMinusBtn;
    this.speedPlusBtn = speedPlusBtn;
    this.trackingSw = trackingSw;
    this.videoLandPtzDirviewContainer = videoLandPtzDirviewContainer;
    this.videoPtzDirectCircle = videoPtzDirectCircle;
    this.videoPtzLockImg = videoPtzLockImg;
    this.videoPtzLockLl = videoPtzLockLl;
    this.videoPtzRotateLeftImage = videoPtzRotateLeftImage;
    this.videoPtzRotateRightImage = videoPtzRotateRightImage;
    this.wiperBtn = wiperBtn;
    this.wiperBtnLl = wiperBtnLl;
    this.zoomIn = zoomIn;
    this.zoomInLayout = zoomInLayout;
    this.zoomOut = zoomOut;
    this.zoomOutLayout = zoomOutLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from the root's layout_
   * attributes, and nothing is attached, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static OsvpPtzLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true: with true, LayoutInflater.inflate
    // would return the parent instead of the inflated root, and bind would then search the parent
    // rather than the panel. The parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.osvp_ptz_land_layout, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // parent.addView throws a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing id fails here after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as it contains every id below;
   * ViewBindings.findChildViewById searches the root's children and their subtrees, and returns
   * null when nothing matches.
   */
  @NonNull
  public static OsvpPtzLandLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed. Example: if auto_rotate_btn is found but auto_rotate_ll is not, id equals
    // R.id.auto_rotate_ll at the break, the message below names auto_rotate_ll, and the later ids
    // are never checked.
    missingId: {
      id = R.id.auto_rotate_btn;
      ImageView autoRotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoRotateBtn == null) {
        break missingId;
      }

      id = R.id.auto_rotate_ll;
      LinearLayout autoRotateLl = ViewBindings.findChildViewById(rootView, id);
      if (autoRotateLl == null) {
        break missingId;
      }

      id = R.id.auto_trace_title;
      TextView autoTraceTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoTraceTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.focus_in;
      ImageView focusIn = ViewBindings.findChildViewById(rootView, id);
      if (focusIn == null) {
        break missingId;
      }

      id = R.id.focus_in_layout;
      LinearLayout focusInLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusInLayout == null) {
        break missingId;
      }

      id = R.id.focus_out;
      ImageView focusOut = ViewBindings.findChildViewById(rootView, id);
      if (focusOut == null) {
        break missingId;
      }

      id = R.id.focus_out_layout;
      LinearLayout focusOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusOutLayout == null) {
        break missingId;
      }

      id = R.id.iris_in;
      ImageView irisIn = ViewBindings.findChildViewById(rootView, id);
      if (irisIn == null) {
        break missingId;
      }

      id = R.id.iris_in_layout;
      LinearLayout irisInLayout = ViewBindings.findChildViewById(rootView, id);
      if (irisInLayout == null) {
        break missingId;
      }

      id = R.id.iris_out;
      ImageView irisOut = ViewBindings.findChildViewById(rootView, id);
      if (irisOut == null) {
        break missingId;
      }

      id = R.id.iris_out_layout;
      LinearLayout irisOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (irisOutLayout == null) {
        break missingId;
      }

      id = R.id.preset_arrow_button;
      ImageView presetArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (presetArrowButton == null) {
        break missingId;
      }

      id = R.id.preset_layout;
      LinearLayout presetLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetLayout == null) {
        break missingId;
      }

      id = R.id.preset_list;
      RecyclerView presetList = ViewBindings.findChildViewById(rootView, id);
      if (presetList == null) {
        break missingId;
      }

      id = R.id.preset_title_layout;
      LinearLayout presetTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetTitleLayout == null) {
        break missingId;
      }

      id = R.id.ptz_collapse_close_iv;
      ImageView ptzCollapseCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (ptzCollapseCloseIv == null) {
        break missingId;
      }

      id = R.id.ptz_collapse_iv;
      ImageView ptzCollapseIv = ViewBindings.findChildViewById(rootView, id);
      if (ptzCollapseIv == null) {
        break missingId;
      }

      id = R.id.ptz_control_layout;
      LinearLayout ptzControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlLayout == null) {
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

      id = R.id.ptz_land_collapse_layout;
      RelativeLayout ptzLandCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLandCollapseLayout == null) {
        break missingId;
      }

      id = R.id.ptz_land_expand_layout;
      ScrollView ptzLandExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLandExpandLayout == null) {
        break missingId;
      }

      id = R.id.ptz_land_panel_layout;
      LinearLayout ptzLandPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLandPanelLayout == null) {
        break missingId;
      }

      id = R.id.ptz_more_arrow_iv;
      ImageView ptzMoreArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (ptzMoreArrowIv == null) {
        break missingId;
      }

      id = R.id.ptz_more_layout;
      LinearLayout ptzMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzMoreLayout == null) {
        break missingId;
      }

      id = R.id.ptz_more_title_layout;
      LinearLayout ptzMoreTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzMoreTitleLayout == null) {
        break missingId;
      }

      id = R.id.ptz_rotate_control_layout;
      LinearLayout ptzRotateControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzRotateControlLayout == null) {
        break missingId;
      }

      id = R.id.ptz_speed_title_tv;
      TextView ptzSpeedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzSpeedTitleTv == null) {
        break missingId;
      }

      id = R.id.ptz_speed_value_tv;
      TextView ptzSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ptzSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.ptz_tracking_layout;
      LinearLayout ptzTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzTrackingLayout == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_layout;
      LinearLayout ptzZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzZoomLayout == null) {
        break missingId;
      }

      id = R.id.speed_control_layout;
      RelativeLayout speedControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedControlLayout == null) {
        break missingId;
      }

      id = R.id.speed_minus_btn;
      ImageView speedMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedMinusBtn == null) {
        break missingId;
      }

      id = R.id.speed_plus_btn;
      ImageView speedPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedPlusBtn == null) {
        break missingId;
      }

      id = R.id.tracking_sw;
      SwitchMaterial trackingSw = ViewBindings.findChildViewById(rootView, id);
      if (trackingSw == null) {
        break missingId;
      }

      id = R.id.video_land_ptz_dirview_container;
      LinearLayout videoLandPtzDirviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLandPtzDirviewContainer == null) {
        break missingId;
      }

      id = R.id.video_ptz_direct_circle;
      PtzControlCircle videoPtzDirectCircle = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzDirectCircle == null) {
        break missingId;
      }

      id = R.id.video_ptz_lock_img;
      ImageView videoPtzLockImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzLockImg == null) {
        break missingId;
      }

      id = R.id.video_ptz_lock_ll;
      LinearLayout videoPtzLockLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzLockLl == null) {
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

      id = R.id.wiper_btn;
      ImageView wiperBtn = ViewBindings.findChildViewById(rootView, id);
      if (wiperBtn == null) {
        break missingId;
      }

      id = R.id.wiper_btn_ll;
      LinearLayout wiperBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (wiperBtnLl == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_in_layout;
      LinearLayout zoomInLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomInLayout == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // Last lookup; the lookups follow the alphabetical order of the fields, and that order only
      // affects which id is reported when several are missing.
      id = R.id.zoom_out_layout;
      LinearLayout zoomOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutLayout == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups succeed, so a root
      // of another type that still contains every id fails here with a ClassCastException instead
      // of the missing-view error.
      return new OsvpPtzLandLayoutBinding((RelativeLayout) rootView, autoRotateBtn, autoRotateLl,
          autoTraceTitle, closeButton, focusIn, focusInLayout, focusOut, focusOutLayout, irisIn,
          irisInLayout, irisOut, irisOutLayout, presetArrowButton, presetLayout, presetList,
          presetTitleLayout, ptzCollapseCloseIv, ptzCollapseIv, ptzControlLayout, ptzFocusLayout,
          ptzIrisLayout, ptzLandCollapseLayout, ptzLandExpandLayout, ptzLandPanelLayout,
          ptzMoreArrowIv, ptzMoreLayout, ptzMoreTitleLayout, ptzRotateControlLayout,
          ptzSpeedTitleTv, ptzSpeedValueTv, ptzTrackingLayout, ptzZoomLayout, speedControlLayout,
          speedMinusBtn, speedPlusBtn, trackingSw, videoLandPtzDirviewContainer,
          videoPtzDirectCircle, videoPtzLockImg, videoPtzLockLl, videoPtzRotateLeftImage,
          videoPtzRotateRightImage, wiperBtn, wiperBtnLl, zoomIn, zoomInLayout, zoomOut,
          zoomOutLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so a missing zoom_out_layout is reported as <package>:id/zoom_out_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through both inflate overloads to their callers, and no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
