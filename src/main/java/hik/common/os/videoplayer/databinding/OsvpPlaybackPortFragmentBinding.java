/*
 * Binds the portrait playback layout, a RelativeLayout root holding 27 required child views, into
 * one object of 28 typed final fields. The inflate overloads create the layout and pass its root
 * to bind. bind checks each child in a fixed order and stops at the first one absent; otherwise it
 * hands all of them plus the root to the private constructor. Callers then read the fields
 * directly or take the root from getRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

/**
 * The object does not change after construction: every public field is final and is set once in
 * the constructor.
 */
public final class OsvpPlaybackPortFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as playbackPanelRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cloudPreviewOperation;

  @NonNull
  public final AppCompatImageView cloudStorageIv;

  @NonNull
  public final ConstraintLayout dateLayout;

  /**
   * Declared as plain View, so whatever view class carries the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView enableVcaSearchTv;

  @NonNull
  public final ImageView failureIcon;

  @NonNull
  public final TextView failureText;

  @NonNull
  public final AppCompatButton gotoInitSdcardBtn;

  /**
   * A view with ID iv_gif that is not a LottieAnimationView makes bind fail with
   * ClassCastException at its lookup, not with the missing-view exception. The same holds for each
   * field whose type is narrower than View.
   */
  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final AppCompatImageView localStorageIv;

  @NonNull
  public final ImageView panelTypeSwitchIv;

  @NonNull
  public final FrameLayout playbackContent;

  /**
   * Set by casting the root rather than by an ID lookup, so it is never the view reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout playbackPanelRootLayout;

  @NonNull
  public final NestedScrollView playbackTitleLayout;

  @NonNull
  public final AppCompatImageView recordDateAddIv;

  @NonNull
  public final AppCompatImageView recordDateSubtractIv;

  @NonNull
  public final TextView recordDateTv;

  @NonNull
  public final FrameLayout recordFilterLayout;

  @NonNull
  public final FrameLayout recordListLayout;

  @NonNull
  public final FrameLayout recordLoadFailureLayout;

  @NonNull
  public final LinearLayout recordLoadFailureNoDataLayout;

  @NonNull
  public final LinearLayout recordLoadingLayout;

  @NonNull
  public final FrameLayout recordSmartSearchListLayout;

  @NonNull
  public final LottieAnimationView smartSearchGuideLav;

  @NonNull
  public final FrameLayout smartSearchGuileLayout;

  @NonNull
  public final FrameLayout smartSearchNoPermissionsLayout;

  @NonNull
  public final LinearLayoutCompat storageLl;

  @NonNull
  public final FrameLayout timeBarLayout;

  /**
   * Only bind calls this, and only after each lookup has returned non-null, which is what makes
   * the NonNull annotations on these parameters hold.
   */
  private OsvpPlaybackPortFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cloudPreviewOperation, @NonNull AppCompatImageView cloudStorageIv,
      @NonNull ConstraintLayout dateLayout, @NonNull View divider,
      @NonNull TextView enableVcaSearchTv, @NonNull ImageView failureIcon,
      @NonNull TextView failureText, @NonNull AppCompatButton gotoInitSdcardBtn,
      @NonNull LottieAnimationView ivGif, @NonNull AppCompatImageView localStorageIv,
      @NonNull ImageView panelTypeSwitchIv, @NonNull FrameLayout playbackContent,
      @NonNull RelativeLayout playbackPanelRootLayout, @NonNull NestedScrollView playbackTitleLayout,
      @NonNull AppCompatImageView recordDateAddIv, @NonNull AppCompatImageView recordDateSubtractIv,
      @NonNull TextView recordDateTv, @NonNull FrameLayout recordFilterLayout,
      @NonNull FrameLayout recordListLayout, @NonNull FrameLayout recordLoadFailureLayout,
      @NonNull LinearLayout recordLoadFailureNoDataLayout,
      @NonNull LinearLayout recordLoadingLayout, @NonNull FrameLayout recordSmartSearchListLayout,
      @NonNull LottieAnimationView smartSearchGuideLav, @NonNull FrameLayout smartSearchGuileLayout,
      @NonNull FrameLayout smartSearchNoPermissionsLayout,
      @NonNull LinearLayoutCompat storageLl, @NonNull FrameLayout timeBarLayout) {
    this.rootView = rootView;
    this.cloudPreviewOperation = cloudPreviewOperation;
    this.cloudStorageIv = cloudStorageIv;
    this.dateLayout = dateLayout;
    this.divider = divider;
    this.enableVcaSearchTv = enableVcaSearchTv;
    this.failureIcon = failureIcon;
    this.failureText = failureText;
    this.gotoInitSdcardBtn = gotoInitSdcardBtn;
    this.ivGif = ivGif;
    this.localStorageIv = localStorageIv;
    this.panelTypeSwitchIv = panelTypeSwitchIv;
    this.playbackContent = playbackContent;
    this.playbackPanelRootLayout = playbackPanelRootLayout;
    this.playbackTitleLayout = playbackTitleLayout;
    this.recordDateAddIv = recordDateAddIv;
    this.recordDateSubtractIv = recordDateSubtractIv;
    this.recordDateTv = recordDateTv;
    this.recordFilterLayout = recordFilterLayout;
    this.recordListLayout = recordListLayout;
    this.recordLoadFailureLayout = recordLoadFailureLayout;
    this.recordLoadFailureNoDataLayout = recordLoadFailureNoDataLayout;
    this.recordLoadingLayout = recordLoadingLayout;
    this.recordSmartSearchListLayout = recordSmartSearchListLayout;
    this.smartSearchGuideLav = smartSearchGuideLav;
    this.smartSearchGuileLayout = smartSearchGuileLayout;
    this.smartSearchNoPermissionsLayout = smartSearchNoPermissionsLayout;
    this.storageLl = storageLl;
    this.timeBarLayout = timeBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout itself, narrowing the View return type of the ViewBinding
    // interface so callers need no cast.
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackPortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout attributes
    // from the XML are dropped and the container it is later added to supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackPortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching here would make inflate return the
    // parent instead of the layout root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.osvp_playback_port_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout resource missing any required ID
    // fails here at inflation time.
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackPortFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still set to that lookup's ID.
    missingId: {
      // The order of lookups decides which ID is reported when several are absent. With both
      // date_layout and time_bar_layout missing, the message names date_layout.
      id = R.id.cloud_preview_operation;
      FrameLayout cloudPreviewOperation = ViewBindings.findChildViewById(rootView, id);
      if (cloudPreviewOperation == null) {
        break missingId;
      }

      id = R.id.cloud_storage_iv;
      AppCompatImageView cloudStorageIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageIv == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.enable_vca_search_tv;
      TextView enableVcaSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (enableVcaSearchTv == null) {
        break missingId;
      }

      id = R.id.failure_icon;
      ImageView failureIcon = ViewBindings.findChildViewById(rootView, id);
      if (failureIcon == null) {
        break missingId;
      }

      id = R.id.failure_text;
      TextView failureText = ViewBindings.findChildViewById(rootView, id);
      if (failureText == null) {
        break missingId;
      }

      id = R.id.goto_init_sdcard_btn;
      AppCompatButton gotoInitSdcardBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoInitSdcardBtn == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      LottieAnimationView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.local_storage_iv;
      AppCompatImageView localStorageIv = ViewBindings.findChildViewById(rootView, id);
      if (localStorageIv == null) {
        break missingId;
      }

      id = R.id.panel_type_switch_iv;
      ImageView panelTypeSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (panelTypeSwitchIv == null) {
        break missingId;
      }

      id = R.id.playback_content;
      FrameLayout playbackContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackContent == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this throws ClassCastException unless one of the
      // twelve lookups above has already failed with the missing-view exception.
      RelativeLayout playbackPanelRootLayout = (RelativeLayout) rootView;

      id = R.id.playback_title_layout;
      NestedScrollView playbackTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackTitleLayout == null) {
        break missingId;
      }

      id = R.id.record_date_add_iv;
      AppCompatImageView recordDateAddIv = ViewBindings.findChildViewById(rootView, id);
      if (recordDateAddIv == null) {
        break missingId;
      }

      id = R.id.record_date_subtract_iv;
      AppCompatImageView recordDateSubtractIv = ViewBindings.findChildViewById(rootView, id);
      if (recordDateSubtractIv == null) {
        break missingId;
      }

      id = R.id.record_date_tv;
      TextView recordDateTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDateTv == null) {
        break missingId;
      }

      id = R.id.record_filter_layout;
      FrameLayout recordFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordFilterLayout == null) {
        break missingId;
      }

      id = R.id.record_list_layout;
      FrameLayout recordListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordListLayout == null) {
        break missingId;
      }

      id = R.id.record_load_failure_layout;
      FrameLayout recordLoadFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLoadFailureLayout == null) {
        break missingId;
      }

      id = R.id.record_load_failure_no_data_layout;
      LinearLayout recordLoadFailureNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLoadFailureNoDataLayout == null) {
        break missingId;
      }

      id = R.id.record_loading_layout;
      LinearLayout recordLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLoadingLayout == null) {
        break missingId;
      }

      id = R.id.record_smart_search_list_layout;
      FrameLayout recordSmartSearchListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordSmartSearchListLayout == null) {
        break missingId;
      }

      id = R.id.smart_search_guide_lav;
      LottieAnimationView smartSearchGuideLav = ViewBindings.findChildViewById(rootView, id);
      if (smartSearchGuideLav == null) {
        break missingId;
      }

      id = R.id.smart_search_guile_layout;
      FrameLayout smartSearchGuileLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartSearchGuileLayout == null) {
        break missingId;
      }

      id = R.id.smart_search_no_permissions_layout;
      FrameLayout smartSearchNoPermissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartSearchNoPermissionsLayout == null) {
        break missingId;
      }

      id = R.id.storage_ll;
      LinearLayoutCompat storageLl = ViewBindings.findChildViewById(rootView, id);
      if (storageLl == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 27 ID lookups found their
      // views.
      id = R.id.time_bar_layout;
      FrameLayout timeBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeBarLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. This matches the cast that already
      // succeeded above, so rootView and playbackPanelRootLayout reference one object.
      return new OsvpPlaybackPortFragmentBinding((RelativeLayout) rootView, cloudPreviewOperation,
          cloudStorageIv, dateLayout, divider, enableVcaSearchTv, failureIcon, failureText,
          gotoInitSdcardBtn, ivGif, localStorageIv, panelTypeSwitchIv, playbackContent,
          playbackPanelRootLayout, playbackTitleLayout, recordDateAddIv, recordDateSubtractIv,
          recordDateTv, recordFilterLayout, recordListLayout, recordLoadFailureLayout,
          recordLoadFailureNoDataLayout, recordLoadingLayout, recordSmartSearchListLayout,
          smartSearchGuideLav, smartSearchGuileLayout, smartSearchNoPermissionsLayout, storageLl,
          timeBarLayout);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message ends in the entry, such as time_bar_layout, rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
