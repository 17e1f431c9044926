/*
 * Wraps the views of the osvp_playback_download_activity layout as typed, final fields so callers
 * can reach them without their own id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, or a caller can pass an already inflated root to bind directly. bind
 * resolves each child id in a fixed order and stops at the first id it cannot find, throwing a
 * NullPointerException that names that resource. Only when every lookup succeeds does the private
 * constructor run, so an instance never holds a null field. The root must be a ConstraintLayout,
 * and it is exposed both through getRoot and as the remoteplaybackPageLy field.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.timebar.ClipTimeBar;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ProgressButton;

/**
 * Instances come only from inflate or bind, because the constructor is private; all fields are set
 * once there and never reassigned.
 */
public final class OsvpPlaybackDownloadActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as remoteplaybackPageLy, since bind passes the cast
   * root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView clipHint;

  @NonNull
  public final RelativeLayout contentLl;

  @NonNull
  public final ImageView coverImage;

  /**
   * A ProgressButton from this module's widget package; bind fails if the view with this id is not
   * of that class.
   */
  @NonNull
  public final ProgressButton downloadBtn;

  @NonNull
  public final TextView downloadHint;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final ScrollView infoLayout;

  @NonNull
  public final AppCompatImageView landBackIv;

  @NonNull
  public final TextView landClipTimeHint;

  @NonNull
  public final CardView landDownload;

  @NonNull
  public final LinearLayout landDownloadStatusLayout;

  @NonNull
  public final TextView landDownloadingUnm;

  @NonNull
  public final TextView landGoDownloading;

  @NonNull
  public final RelativeLayout landTitleLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * A Lottie animation view. Starting and stopping the animation is left to the code that holds
   * this binding.
   */
  @NonNull
  public final LottieAnimationView loadingProgress;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final FrameLayout playFailureLayout;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * One of two PlayView fields. This one and synopsisPlayView come from different ids (play_view
   * and synopsis_play_view), so they are separate view instances.
   */
  @NonNull
  public final PlayView playView;

  @NonNull
  public final RelativeLayout playbackViewLayout;

  @NonNull
  public final TextView portClipHintText;

  @NonNull
  public final CardView portDownloadCv;

  @NonNull
  public final CardView portDownloadLayout;

  @NonNull
  public final TextView portDownloadResultTip;

  @NonNull
  public final RelativeLayout portTitleBar;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final ImageView remoteplaybackCaptureIv;

  @NonNull
  public final RelativeLayout remoteplaybackCaptureRl;

  @NonNull
  public final ImageView remoteplaybackCaptureWatermarkIv;

  /**
   * Not found by id: bind takes the root view itself for this field, so it needs no entry among
   * the child ids.
   */
  @NonNull
  public final ConstraintLayout remoteplaybackPageLy;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View stepStone;

  @NonNull
  public final PlayView synopsisPlayView;

  /**
   * A ClipTimeBar from the timebar package, resolved from the id timebar.
   */
  @NonNull
  public final ClipTimeBar timebar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvDownloadingUnm;

  @NonNull
  public final TextView tvGoDownloading;

  /**
   * Parameter order must match the argument order in bind's single constructor call; each argument
   * there has already passed a null check, apart from the two root arguments, which come from a
   * cast.
   */
  private OsvpPlaybackDownloadActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView clipHint,
      @NonNull RelativeLayout contentLl, @NonNull ImageView coverImage,
      @NonNull ProgressButton downloadBtn, @NonNull TextView downloadHint,
      @NonNull ImageView emptyImage, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView errorMsgTv, @NonNull ScrollView infoLayout,
      @NonNull AppCompatImageView landBackIv, @NonNull TextView landClipTimeHint,
      @NonNull CardView landDownload, @NonNull LinearLayout landDownloadStatusLayout,
      @NonNull TextView landDownloadingUnm, @NonNull TextView landGoDownloading,
      @NonNull RelativeLayout landTitleLayout, @NonNull LinearLayout loadingLayout,
      @NonNull LottieAnimationView loadingProgress, @NonNull TextView loadingTv,
      @NonNull TextView noDataTitle, @NonNull ImageButton playBtn,
      @NonNull FrameLayout playFailureLayout, @NonNull RelativeLayout playLayout,
      @NonNull PlayView playView, @NonNull RelativeLayout playbackViewLayout,
      @NonNull TextView portClipHintText, @NonNull CardView portDownloadCv,
      @NonNull CardView portDownloadLayout, @NonNull TextView portDownloadResultTip,
      @NonNull RelativeLayout portTitleBar, @NonNull ImageView refreshIv,
      @NonNull ImageView remoteplaybackCaptureIv, @NonNull RelativeLayout remoteplaybackCaptureRl,
      @NonNull ImageView remoteplaybackCaptureWatermarkIv,
      @NonNull ConstraintLayout remoteplaybackPageLy, @NonNull View stepStone,
      @NonNull PlayView synopsisPlayView, @NonNull ClipTimeBar timebar,
      @NonNull LinearLayout topLayout, @NonNull TextView tvDownloadingUnm,
      @NonNull TextView tvGoDownloading) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clipHint = clipHint;
    this.contentLl = contentLl;
    this.coverImage = coverImage;
    this.downloadBtn = downloadBtn;
    this.downloadHint = downloadHint;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.errorMsgTv = errorMsgTv;
    this.infoLayout = infoLayout;
    this.landBackIv = landBackIv;
    this.landClipTimeHint = landClipTimeHint;
    this.landDownload = landDownload;
    this.landDownloadStatusLayout = landDownloadStatusLayout;
    this.landDownloadingUnm = landDownloadingUnm;
    this.landGoDownloading = landGoDownloading;
    this.landTitleLayout = landTitleLayout;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTv = loadingTv;
    this.noDataTitle = noDataTitle;
    this.playBtn = playBtn;
    this.playFailureLayout = playFailureLayout;
    this.playLayout = playLayout;
    this.playView = playView;
    this.playbackViewLayout = playbackViewLayout;
    this.portClipHintText = portClipHintText;
    this.portDownloadCv = portDownloadCv;
    this.portDownloadLayout = portDownloadLayout;
    this.portDownloadResultTip = portDownloadResultTip;
    this.portTitleBar = portTitleBar;
    this.refreshIv = refreshIv;
    this.remoteplaybackCaptureIv = remoteplaybackCaptureIv;
    this.remoteplaybackCaptureRl = remoteplaybackCaptureRl;
    this.remoteplaybackCaptureWatermarkIv = remoteplaybackCaptureWatermarkIv;
    this.remoteplaybackPageLy = remoteplaybackPageLy;
    this.stepStone = stepStone;
    this.synopsisPlayView = synopsisPlayView;
    this.timebar = timebar;
    this.topLayout = topLayout;
    this.tvDownloadingUnm = tvDownloadingUnm;
    this.tvGoDownloading = tvGoDownloading;
  }

  /**
   * Returns the ConstraintLayout root, for example to hand to an activity as its content view or
   * to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. Without a parent, the inflater cannot turn the
   * layout root's XML layout attributes into LayoutParams, so the returned root has none until it
   * is added somewhere.
   */
  @NonNull
  public static OsvpPlaybackDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the parent is
   * dereferenced in that case.
   */
  @NonNull
  public static OsvpPlaybackDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asked to attach. With false,
    // the inflater returns the layout root itself rather than the parent, which is what bind must
    // receive. When a parent is given, it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.osvp_playback_download_activity, parent, false);
    // Attaching is done by hand after inflation, so the root gets added to the parent before the
    // child views are resolved.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all the ids below. The activity layout is the usual
   * source, but a root built another way with the same ids and view classes also binds.
   */
  @NonNull
  public static OsvpPlaybackDownloadActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // The labelled block lets every failed lookup jump past the return to the throw below, with id
    // still holding the id that failed. For example, if clip_hint is absent, the lookup of back_iv
    // succeeds, id becomes R.id.clip_hint, the null check breaks out, and the message names
    // clip_hint.
    missingId: {
      id = R.id.back_iv;
      // The helper's return type is generic, so the cast happens at this assignment. A view that
      // has the right id but an incompatible class raises ClassCastException rather than returning
      // null.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clip_hint;
      TextView clipHint = ViewBindings.findChildViewById(rootView, id);
      if (clipHint == null) {
        break missingId;
      }

      id = R.id.content_ll;
      RelativeLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ProgressButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_hint;
      TextView downloadHint = ViewBindings.findChildViewById(rootView, id);
      if (downloadHint == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ScrollView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.land_back_iv;
      AppCompatImageView landBackIv = ViewBindings.findChildViewById(rootView, id);
      if (landBackIv == null) {
        break missingId;
      }

      id = R.id.land_clip_time_hint;
      TextView landClipTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (landClipTimeHint == null) {
        break missingId;
      }

      id = R.id.land_download;
      CardView landDownload = ViewBindings.findChildViewById(rootView, id);
      if (landDownload == null) {
        break missingId;
      }

      id = R.id.land_download_status_layout;
      LinearLayout landDownloadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (landDownloadStatusLayout == null) {
        break missingId;
      }

      id = R.id.land_downloading_unm;
      TextView landDownloadingUnm = ViewBindings.findChildViewById(rootView, id);
      if (landDownloadingUnm == null) {
        break missingId;
      }

      id = R.id.land_go_downloading;
      TextView landGoDownloading = ViewBindings.findChildViewById(rootView, id);
      if (landGoDownloading == null) {
        break missingId;
      }

      id = R.id.land_title_layout;
      RelativeLayout landTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (landTitleLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LottieAnimationView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_failure_layout;
      FrameLayout playFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (playFailureLayout == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.playback_view_layout;
      RelativeLayout playbackViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackViewLayout == null) {
        break missingId;
      }

      id = R.id.port_clip_hint_text;
      TextView portClipHintText = ViewBindings.findChildViewById(rootView, id);
      if (portClipHintText == null) {
        break missingId;
      }

      id = R.id.port_download_cv;
      CardView portDownloadCv = ViewBindings.findChildViewById(rootView, id);
      if (portDownloadCv == null) {
        break missingId;
      }

      id = R.id.port_download_layout;
      CardView portDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (portDownloadLayout == null) {
        break missingId;
      }

      id = R.id.port_download_result_tip;
      TextView portDownloadResultTip = ViewBindings.findChildViewById(rootView, id);
      if (portDownloadResultTip == null) {
        break missingId;
      }

      id = R.id.port_title_bar;
      RelativeLayout portTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (portTitleBar == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.remoteplayback_capture_iv;
      ImageView remoteplaybackCaptureIv = ViewBindings.findChildViewById(rootView, id);
      if (remoteplaybackCaptureIv == null) {
        break missingId;
      }

      id = R.id.remoteplayback_capture_rl;
      RelativeLayout remoteplaybackCaptureRl = ViewBindings.findChildViewById(rootView, id);
      if (remoteplaybackCaptureRl == null) {
        break missingId;
      }

      id = R.id.remoteplayback_capture_watermark_iv;
      ImageView remoteplaybackCaptureWatermarkIv = ViewBindings.findChildViewById(rootView, id);
      if (remoteplaybackCaptureWatermarkIv == null) {
        break missingId;
      }

      // The root is cast here without any lookup or null check, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      ConstraintLayout remoteplaybackPageLy = (ConstraintLayout) rootView;

      // Lookups carry on after the root assignment in the same order as the fields; only the ids,
      // not this order, decide which views must exist.
      id = R.id.step_stone;
      View stepStone = ViewBindings.findChildViewById(rootView, id);
      if (stepStone == null) {
        break missingId;
      }

      id = R.id.synopsis_play_view;
      PlayView synopsisPlayView = ViewBindings.findChildViewById(rootView, id);
      if (synopsisPlayView == null) {
        break missingId;
      }

      id = R.id.timebar;
      ClipTimeBar timebar = ViewBindings.findChildViewById(rootView, id);
      if (timebar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_downloading_unm;
      TextView tvDownloadingUnm = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingUnm == null) {
        break missingId;
      }

      id = R.id.tv_go_downloading;
      TextView tvGoDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDownloading == null) {
        break missingId;
      }

      // Reached only when all forty-one child lookups returned non-null; the root is cast a second
      // time for the rootView parameter.
      return new OsvpPlaybackDownloadActivityBinding((ConstraintLayout) rootView, backIv, clipHint,
          contentLl, coverImage, downloadBtn, downloadHint, emptyImage, emptyLayout, errorMsgTv,
          infoLayout, landBackIv, landClipTimeHint, landDownload, landDownloadStatusLayout,
          landDownloadingUnm, landGoDownloading, landTitleLayout, loadingLayout, loadingProgress,
          loadingTv, noDataTitle, playBtn, playFailureLayout, playLayout, playView,
          playbackViewLayout, portClipHintText, portDownloadCv, portDownloadLayout,
          portDownloadResultTip, portTitleBar, refreshIv, remoteplaybackCaptureIv,
          remoteplaybackCaptureRl, remoteplaybackCaptureWatermarkIv, remoteplaybackPageLy, stepStone,
          synopsisPlayView, timebar, topLayout, tvDownloadingUnm, tvGoDownloading);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message identifies the layout id and not just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException for each missing view, so callers that catch this exception
    // type see binding failures too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
