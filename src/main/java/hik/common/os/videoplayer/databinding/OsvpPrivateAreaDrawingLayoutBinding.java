/*
 * Gives typed references to the child views of one inflated layout resource, so callers reach
 * those views through fields instead of repeated id lookups. Control runs from
 * inflate(LayoutInflater) to inflate(inflater, parent, attachToParent) to bind(root) and then to
 * the private constructor. bind can also be called on its own, on a view tree inflated elsewhere.
 * bind looks up forty-eight ids in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws, naming the first id it could not find. The instance holds only final
 * references, each set once in the constructor, so it stays tied to the single view tree it was
 * built from.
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

public final class OsvpPrivateAreaDrawingLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). Its type is RelativeLayout because bind casts
   * the view it is given to that class.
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
   * Each control has two bound views: an ImageView such as focusIn and a LinearLayout such as
   * focusInLayout. Both are plain references, and this class attaches no listeners or state to
   * either one.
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
   * Held here only as a reference. This class sets no adapter on it, so whatever items it shows
   * come from code that uses the binding.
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
   * Typed as a ScrollView, unlike most of its neighbours. If the element type changes in the
   * layout resource, this field, the constructor parameter and the local variable in bind must all
   * change with it.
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
   * A SwitchMaterial from the Material Components library. The layout element must be that class
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final SwitchMaterial trackingSw;

  @NonNull
  public final LinearLayout videoLandPtzDirviewContainer;

  /**
   * A PtzControlCircle from this module's widget package. It is bound the same way as the platform
   * views, by id and with an unchecked generic cast.
   */
  @NonNull
  public final PtzControlCircle videoPtzDirectCircle;

  @NonNull
  public final ImageView videoPtzLockImg;

  @NonNull
  public final LinearLayout videoPtzLockLl;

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

  /**
   * Private, so every instance comes from bind, after each lookup has been checked for null.
   * Parameter order must match the argument order in bind's return statement exactly. Many
   * parameters share the same type, so swapping two LinearLayouts would still compile but bind the
   * wrong views.
   */
  private OsvpPrivateAreaDrawingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView autoRotateBtn, @NonNull LinearLayout autoRotateLl,
      @NonNull TextView autoTraceTitle, @NonNull ImageView closeButton, @NonNull ImageView focusIn,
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
    // These are plain stores with no checks. Validation already happened in bind, and the root is
    // stored like any other reference.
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
   * Narrows ViewBinding's View return type to RelativeLayout. Callers can therefore use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  /**
   * A convenience form with no parent and no attachment. The root's layout_ attributes get no
   * parent to turn them into LayoutParams, so code that adds the root to a container later must
   * supply suitable params.
   */
  @NonNull
  public static OsvpPrivateAreaDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the null parent is never touched by the addView
    // branch.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true and a null parent, the
   * addView call below throws a NullPointerException.
   */
  @NonNull
  public static OsvpPrivateAreaDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachment is wanted. The inflater then
    // returns the layout's own root rather than the parent, and bind needs that root to find the
    // children and to cast it. A non-null parent is still used here to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.osvp_private_area_drawing_layout, parent, false);
    // Attachment is done by hand after inflation. The returned root is the same view either way,
    // so bind runs identically in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates from here. A caller of inflate therefore gets either a
    // complete binding or an exception, never a partly filled one.
    return bind(root);
  }

  /**
   * Accepts a root from any source, for example a view inflated by other code or a reused row. The
   * only requirements are that the view is a RelativeLayout and that each listed id exists under
   * it with a compatible class. The method never returns null.
   */
  @NonNull
  public static OsvpPrivateAreaDrawingLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    // A labeled block stands in for a goto. Each break jumps straight to the resource-name lookup
    // after the block, and the views found so far are dropped. Because id is assigned just before
    // each lookup, it always holds the id that failed at the moment of a break.
    missingId: {
      // Lookups run in alphabetical order of id name, and only the first missing id is reported.
      // For example, if auto_trace_title and zoom_in are both absent, the break happens at
      // auto_trace_title, and zoom_in is never checked.
      id = R.id.auto_rotate_btn;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view with the right id but the wrong class fails with a ClassCastException
      // here, not with the missing-view exception.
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
      // If preset_list exists but is not a RecyclerView or a subclass, this assignment throws
      // before the null check runs.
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
      // The same rule applies to the ScrollView: the id must exist and its element must be a
      // ScrollView. These are two separate failures with two different exceptions.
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
      // The custom view type is checked the same way. A layout element of another class with this
      // id stops bind with a ClassCastException.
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

      // The last lookup. Reaching the return below means all forty-eight ids resolved to non-null
      // views of the declared types.
      id = R.id.zoom_out_layout;
      LinearLayout zoomOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child lookup has passed. A root of
      // another view type therefore still goes through all the lookups and then fails with a
      // ClassCastException here.
      return new OsvpPrivateAreaDrawingLayoutBinding((RelativeLayout) rootView, autoRotateBtn,
          autoRotateLl, autoTraceTitle, closeButton, focusIn, focusInLayout, focusOut,
          focusOutLayout, irisIn, irisInLayout, irisOut, irisOutLayout, presetArrowButton,
          presetLayout, presetList, presetTitleLayout, ptzCollapseCloseIv, ptzCollapseIv,
          ptzControlLayout, ptzFocusLayout, ptzIrisLayout, ptzLandCollapseLayout,
          ptzLandExpandLayout, ptzLandPanelLayout, ptzMoreArrowIv, ptzMoreLayout,
          ptzMoreTitleLayout, ptzRotateControlLayout, ptzSpeedTitleTv, ptzSpeedValueTv,
          ptzTrackingLayout, ptzZoomLayout, speedControlLayout, speedMinusBtn, speedPlusBtn,
          trackingSw, videoLandPtzDirviewContainer, videoPtzDirectCircle, videoPtzLockImg,
          videoPtzLockLl, videoPtzRotateLeftImage, videoPtzRotateRightImage, wiperBtn, wiperBtnLl,
          zoomIn, zoomInLayout, zoomOut, zoomOutLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its readable
    // package:type/entry form, so the message names the missing view instead of showing an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message names the id. That keeps
    // bind's @NonNull return contract, because callers never receive a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
