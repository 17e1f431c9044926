/*
 * Binds the play-window layout: it inflates the layout or takes a root that is already inflated,
 * finds each required child by id, and returns one object whose final fields hold those views.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every returned instance has all of its fields set. bind checks the views in a fixed order and
 * throws on the first one that is absent, naming its resource. The root must be a
 * MaterialCardView; getRoot returns it, and playWindowLayout holds the same object.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.GreyImageView;
import hik.common.os.videoplayer.widget.RatioFrameLayout;
import hik.common.os.videoplayer.widget.ReferenceLayout;

public final class OsvpPlayWindowBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as MaterialCardView so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RatioFrameLayout bottomFisheyePlayViewLayout;

  @NonNull
  public final TextView btnInitSdcard;

  @NonNull
  public final TextView btnNvsOptim;

  @NonNull
  public final TextView btnTroubleShooting;

  @NonNull
  public final FrameLayout componentContainer;

  @NonNull
  public final GreyImageView cover;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final FrameLayout flExtraContainer;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout playFailure;

  @NonNull
  public final FrameLayout playFailureLayout;

  @NonNull
  public final TextView playInfo;

  @NonNull
  public final RatioFrameLayout playViewLayout;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by a child lookup,
   * so no id check guards it.
   */
  @NonNull
  public final MaterialCardView playWindowLayout;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final RatioFrameLayout rightFisheyePlayViewLayout;

  @NonNull
  public final ReferenceLayout rootRefViewFl;

  @NonNull
  public final LinearLayout topRefViewLl;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * The root is passed twice: once as rootView and once as playWindowLayout.
   */
  private OsvpPlayWindowBinding(@NonNull MaterialCardView rootView,
      @NonNull RatioFrameLayout bottomFisheyePlayViewLayout, @NonNull TextView btnInitSdcard,
      @NonNull TextView btnNvsOptim, @NonNull TextView btnTroubleShooting,
      @NonNull FrameLayout componentContainer, @NonNull GreyImageView cover,
      @NonNull TextView errorMsgTv, @NonNull FrameLayout flExtraContainer,
      @NonNull LinearLayout loadingLayout, @NonNull LottieAnimationView loadingProgress,
      @NonNull TextView loadingText, @NonNull LinearLayout playFailure,
      @NonNull FrameLayout playFailureLayout, @NonNull TextView playInfo,
      @NonNull RatioFrameLayout playViewLayout, @NonNull MaterialCardView playWindowLayout,
      @NonNull ImageView refreshIv, @NonNull RatioFrameLayout rightFisheyePlayViewLayout,
      @NonNull ReferenceLayout rootRefViewFl, @NonNull LinearLayout topRefViewLl) {
    this.rootView = rootView;
    this.bottomFisheyePlayViewLayout = bottomFisheyePlayViewLayout;
    this.btnInitSdcard = btnInitSdcard;
    this.btnNvsOptim = btnNvsOptim;
    this.btnTroubleShooting = btnTroubleShooting;
    this.componentContainer = componentContainer;
    this.cover = cover;
    this.errorMsgTv = errorMsgTv;
    this.flExtraContainer = flExtraContainer;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.playFailure = playFailure;
    this.playFailureLayout = playFailureLayout;
    this.playInfo = playInfo;
    this.playViewLayout = playViewLayout;
    this.playWindowLayout = playWindowLayout;
    this.refreshIv = refreshIv;
    this.rightFisheyePlayViewLayout = rightFisheyePlayViewLayout;
    this.rootRefViewFl = rootRefViewFl;
    this.topRefViewLl = topRefViewLl;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlayWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlayWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attach set returns the parent rather
    // than the new root, and bind needs the layout's own root. Adding the root by hand afterwards
    // keeps both behaviours.
    View root = inflater.inflate(R.layout.osvp_play_window, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlayWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its search, so a break leaves id naming the first missing
    // view, and no later view is checked. For example, if loading_text is absent but every earlier
    // view is present, the block exits with id equal to R.id.loading_text.
    missingId: {
      id = R.id.bottom_fisheye_play_view_layout;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view that has this id but an unrelated type throws ClassCastException
      // instead of taking the missing-id path.
      RatioFrameLayout bottomFisheyePlayViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFisheyePlayViewLayout == null) {
        break missingId;
      }

      id = R.id.btn_init_sdcard;
      TextView btnInitSdcard = ViewBindings.findChildViewById(rootView, id);
      if (btnInitSdcard == null) {
        break missingId;
      }

      id = R.id.btn_nvs_optim;
      TextView btnNvsOptim = ViewBindings.findChildViewById(rootView, id);
      if (btnNvsOptim == null) {
        break missingId;
      }

      id = R.id.btn_trouble_shooting;
      TextView btnTroubleShooting = ViewBindings.findChildViewById(rootView, id);
      if (btnTroubleShooting == null) {
        break missingId;
      }

      id = R.id.componentContainer;
      FrameLayout componentContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      GreyImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.fl_extra_container;
      FrameLayout flExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExtraContainer == null) {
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

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.play_failure;
      LinearLayout playFailure = ViewBindings.findChildViewById(rootView, id);
      if (playFailure == null) {
        break missingId;
      }

      id = R.id.play_failure_layout;
      FrameLayout playFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (playFailureLayout == null) {
        break missingId;
      }

      id = R.id.play_info;
      TextView playInfo = ViewBindings.findChildViewById(rootView, id);
      if (playInfo == null) {
        break missingId;
      }

      id = R.id.play_view_layout;
      RatioFrameLayout playViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (playViewLayout == null) {
        break missingId;
      }

      // Not a lookup, so it can never break the block. The cast throws ClassCastException if the
      // root is not a MaterialCardView, before the remaining three lookups run.
      MaterialCardView playWindowLayout = (MaterialCardView) rootView;

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.right_fisheye_play_view_layout;
      RatioFrameLayout rightFisheyePlayViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFisheyePlayViewLayout == null) {
        break missingId;
      }

      id = R.id.root_ref_view_fl;
      ReferenceLayout rootRefViewFl = ViewBindings.findChildViewById(rootView, id);
      if (rootRefViewFl == null) {
        break missingId;
      }

      id = R.id.top_ref_view_ll;
      LinearLayout topRefViewLl = ViewBindings.findChildViewById(rootView, id);
      if (topRefViewLl == null) {
        break missingId;
      }

      // Reached only when all 19 lookups found a view, so every constructor argument is non-null.
      return new OsvpPlayWindowBinding((MaterialCardView) rootView, bottomFisheyePlayViewLayout,
          btnInitSdcard, btnNvsOptim, btnTroubleShooting, componentContainer, cover, errorMsgTv,
          flExtraContainer, loadingLayout, loadingProgress, loadingText, playFailure,
          playFailureLayout, playInfo, playViewLayout, playWindowLayout, refreshIv,
          rightFisheyePlayViewLayout, rootRefViewFl, topRefViewLl);
    }
    // getResourceName returns the full "package:id/entry" form, so the message ends with something
    // like ":id/loading_text". A missing id is reported as NullPointerException, not as a checked
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
