/*
 * Binds typed references to the 28 views of the osvp_private_area_layout layout, whose root must
 * be a LinearLayout. inflate builds the view tree without attaching it, adds it to the parent only
 * on request, and hands the root to bind. bind looks up every view by id in a fixed order and
 * stops at the first one it cannot find. Otherwise it passes all of them to the private
 * constructor, so a built binding never holds a null view. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.PrivateAreaDrawView;
import hik.common.os.videoplayer.widget.PtzControlCircle;

/**
 * Each field is set once in the constructor and names the view with the matching id, for example
 * zoomOutLayout holds the view with R.id.zoom_out_layout.
 */
public final class OsvpPrivateAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoTraceTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView drawAreaList;

  @NonNull
  public final LinearLayout drawAreaPtz;

  /**
   * Typed as plain View, so whatever view class the layout places under empty_view is accepted
   * without a cast failure.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView landExpandTittle;

  @NonNull
  public final LinearLayout leftToolLayout;

  @NonNull
  public final ImageView privateClearArea;

  @NonNull
  public final ImageView privateDeleteArea;

  @NonNull
  public final ImageView privateDrawArea;

  @NonNull
  public final FrameLayout privateDrawAreaLayout;

  @NonNull
  public final PrivateAreaDrawView privateDrawAreaView;

  @NonNull
  public final ImageView privateDrawCancel;

  @NonNull
  public final TextView privateDrawConfirm;

  @NonNull
  public final EditText privateDrawRegionName;

  @NonNull
  public final ImageView privateDrawRegionNameImg;

  @NonNull
  public final ImageView ptz;

  @NonNull
  public final ScrollView ptzLandPanelLayout;

  @NonNull
  public final LinearLayout ptzTrackingLayout;

  @NonNull
  public final LinearLayout ptzZoomLayout;

  @NonNull
  public final LinearLayout rightToolLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final SwitchMaterial trackingSw;

  @NonNull
  public final PtzControlCircle videoPtzDirectCircle;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final LinearLayout zoomInLayout;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final LinearLayout zoomOutLayout;

  private OsvpPrivateAreaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTraceTitle, @NonNull ImageView closeButton,
      @NonNull RecyclerView drawAreaList, @NonNull LinearLayout drawAreaPtz,
      @NonNull View emptyView, @NonNull TextView landExpandTittle,
      @NonNull LinearLayout leftToolLayout, @NonNull ImageView privateClearArea,
      @NonNull ImageView privateDeleteArea, @NonNull ImageView privateDrawArea,
      @NonNull FrameLayout privateDrawAreaLayout, @NonNull PrivateAreaDrawView privateDrawAreaView,
      @NonNull ImageView privateDrawCancel, @NonNull TextView privateDrawConfirm,
      @NonNull EditText privateDrawRegionName, @NonNull ImageView privateDrawRegionNameImg,
      @NonNull ImageView ptz, @NonNull ScrollView ptzLandPanelLayout,
      @NonNull LinearLayout ptzTrackingLayout, @NonNull LinearLayout ptzZoomLayout,
      @NonNull LinearLayout rightToolLayout, @NonNull LinearLayout titleLayout,
      @NonNull SwitchMaterial trackingSw, @NonNull PtzControlCircle videoPtzDirectCircle,
      @NonNull ImageView zoomIn, @NonNull LinearLayout zoomInLayout, @NonNull ImageView zoomOut,
      @NonNull LinearLayout zoomOutLayout) {
    // References are only stored; no view is configured, so listeners, adapters, text and
    // visibility are left to the caller.
    this.rootView = rootView;
    this.autoTraceTitle = autoTraceTitle;
    this.closeButton = closeButton;
    this.drawAreaList = drawAreaList;
    this.drawAreaPtz = drawAreaPtz;
    this.emptyView = emptyView;
    this.landExpandTittle = landExpandTittle;
    this.leftToolLayout = leftToolLayout;
    this.privateClearArea = privateClearArea;
    this.privateDeleteArea = privateDeleteArea;
    this.privateDrawArea = privateDrawArea;
    this.privateDrawAreaLayout = privateDrawAreaLayout;
    this.privateDrawAreaView = privateDrawAreaView;
    this.privateDrawCancel = privateDrawCancel;
    this.privateDrawConfirm = privateDrawConfirm;
    this.privateDrawRegionName = privateDrawRegionName;
    this.privateDrawRegionNameImg = privateDrawRegionNameImg;
    this.ptz = ptz;
    this.ptzLandPanelLayout = ptzLandPanelLayout;
    this.ptzTrackingLayout = ptzTrackingLayout;
    this.ptzZoomLayout = ptzZoomLayout;
    this.rightToolLayout = rightToolLayout;
    this.titleLayout = titleLayout;
    this.trackingSw = trackingSw;
    this.videoPtzDirectCircle = videoPtzDirectCircle;
    this.zoomIn = zoomIn;
    this.zoomInLayout = zoomInLayout;
    this.zoomOut = zoomOut;
    this.zoomOutLayout = zoomOutLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout because bind cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPrivateAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and is returned detached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPrivateAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params are generated for the root, but attach is false so adding
    // happens only in the branch below, at most once.
    View root = inflater.inflate(R.layout.osvp_private_area_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws NullPointerException before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPrivateAreaLayoutBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its resource name is reported.
    int id;
    // The labeled block exits early on the first null lookup, leaving id set to that view's id for
    // the error after the block. Reaching the return at the end is the only way out without an
    // exception.
    missingId: {
      id = R.id.auto_trace_title;
      // findChildViewById searches below the root, not the root itself, and yields null when
      // nothing carries the id. Its generic result is cast to the declared type, so a view of
      // another class under this id throws ClassCastException here instead of being reported
      // missing.
      TextView autoTraceTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoTraceTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.draw_area_list;
      // The RecyclerView is only found here; the binding sets no adapter or layout manager on it.
      RecyclerView drawAreaList = ViewBindings.findChildViewById(rootView, id);
      if (drawAreaList == null) {
        break missingId;
      }

      id = R.id.draw_area_ptz;
      LinearLayout drawAreaPtz = ViewBindings.findChildViewById(rootView, id);
      if (drawAreaPtz == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Lookups run in the order written, so with several ids absent only the first is named; if
      // both close_button and zoom_out are missing, the message names close_button.
      id = R.id.land_expand_tittle;
      TextView landExpandTittle = ViewBindings.findChildViewById(rootView, id);
      if (landExpandTittle == null) {
        break missingId;
      }

      id = R.id.left_tool_layout;
      LinearLayout leftToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftToolLayout == null) {
        break missingId;
      }

      id = R.id.private_clear_area;
      ImageView privateClearArea = ViewBindings.findChildViewById(rootView, id);
      if (privateClearArea == null) {
        break missingId;
      }

      id = R.id.private_delete_area;
      ImageView privateDeleteArea = ViewBindings.findChildViewById(rootView, id);
      if (privateDeleteArea == null) {
        break missingId;
      }

      id = R.id.private_draw_area;
      ImageView privateDrawArea = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawArea == null) {
        break missingId;
      }

      id = R.id.private_draw_area_layout;
      FrameLayout privateDrawAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawAreaLayout == null) {
        break missingId;
      }

      id = R.id.private_draw_area_view;
      // The custom view class must match what the layout declares under this id, or the cast from
      // the generic lookup fails at this line.
      PrivateAreaDrawView privateDrawAreaView = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawAreaView == null) {
        break missingId;
      }

      id = R.id.private_draw_cancel;
      ImageView privateDrawCancel = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawCancel == null) {
        break missingId;
      }

      id = R.id.private_draw_confirm;
      TextView privateDrawConfirm = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawConfirm == null) {
        break missingId;
      }

      id = R.id.private_draw_region_name;
      EditText privateDrawRegionName = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawRegionName == null) {
        break missingId;
      }

      id = R.id.private_draw_region_name_img;
      ImageView privateDrawRegionNameImg = ViewBindings.findChildViewById(rootView, id);
      if (privateDrawRegionNameImg == null) {
        break missingId;
      }

      id = R.id.ptz;
      ImageView ptz = ViewBindings.findChildViewById(rootView, id);
      if (ptz == null) {
        break missingId;
      }

      id = R.id.ptz_land_panel_layout;
      ScrollView ptzLandPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLandPanelLayout == null) {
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

      id = R.id.right_tool_layout;
      LinearLayout rightToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightToolLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tracking_sw;
      SwitchMaterial trackingSw = ViewBindings.findChildViewById(rootView, id);
      if (trackingSw == null) {
        break missingId;
      }

      id = R.id.video_ptz_direct_circle;
      PtzControlCircle videoPtzDirectCircle = ViewBindings.findChildViewById(rootView, id);
      if (videoPtzDirectCircle == null) {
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

      id = R.id.zoom_out_layout;
      LinearLayout zoomOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // passes every check and then fails with ClassCastException.
      return new OsvpPrivateAreaLayoutBinding((LinearLayout) rootView, autoTraceTitle, closeButton,
          drawAreaList, drawAreaPtz, emptyView, landExpandTittle, leftToolLayout, privateClearArea,
          privateDeleteArea, privateDrawArea, privateDrawAreaLayout, privateDrawAreaView,
          privateDrawCancel, privateDrawConfirm, privateDrawRegionName, privateDrawRegionNameImg,
          ptz, ptzLandPanelLayout, ptzTrackingLayout, ptzZoomLayout, rightToolLayout, titleLayout,
          trackingSw, videoPtzDirectCircle, zoomIn, zoomInLayout, zoomOut, zoomOutLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
