/*
 * Gives typed access to the views of the osvp_port_playback_fragment layout so callers can reach
 * each one without calling findViewById again. Instances come only from bind, either directly or
 * through inflate. inflate builds the layout, adds the root to the parent only when asked, and
 * then hands the root to bind. bind looks up every required child by id in a fixed order and
 * builds the binding only when all of them are found. The root must be a RelativeLayout and is
 * stored twice, as rootView and as playbackPanelRootLayout. If any child is missing, bind throws a
 * NullPointerException that names that child's id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from and never needs a null check on its fields.
 */
public final class OsvpPortPlaybackFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cloudPreviewOperation;

  @NonNull
  public final AppCompatImageView cloudStorageIv;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView failureIcon;

  @NonNull
  public final TextView failureText;

  @NonNull
  public final AppCompatImageView localStorageIv;

  @NonNull
  public final ImageView panelTypeSwitchIv;

  @NonNull
  public final FrameLayout playbackContent;

  /**
   * This is not a looked-up child but the root view itself, so it is the same object that getRoot
   * returns.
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
  public final LinearLayoutCompat storageLl;

  @NonNull
  public final FrameLayout timeBarLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments can be null here.
   */
  private OsvpPortPlaybackFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cloudPreviewOperation, @NonNull AppCompatImageView cloudStorageIv,
      @NonNull ConstraintLayout dateLayout, @NonNull View divider, @NonNull ImageView failureIcon,
      @NonNull TextView failureText, @NonNull AppCompatImageView localStorageIv,
      @NonNull ImageView panelTypeSwitchIv, @NonNull FrameLayout playbackContent,
      @NonNull RelativeLayout playbackPanelRootLayout, @NonNull NestedScrollView playbackTitleLayout,
      @NonNull AppCompatImageView recordDateAddIv, @NonNull AppCompatImageView recordDateSubtractIv,
      @NonNull TextView recordDateTv, @NonNull FrameLayout recordFilterLayout,
      @NonNull FrameLayout recordListLayout, @NonNull FrameLayout recordLoadFailureLayout,
      @NonNull LinearLayout recordLoadFailureNoDataLayout,
      @NonNull LinearLayout recordLoadingLayout, @NonNull LinearLayoutCompat storageLl,
      @NonNull FrameLayout timeBarLayout) {
    this.rootView = rootView;
    this.cloudPreviewOperation = cloudPreviewOperation;
    this.cloudStorageIv = cloudStorageIv;
    this.dateLayout = dateLayout;
    this.divider = divider;
    this.failureIcon = failureIcon;
    this.failureText = failureText;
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
    this.storageLl = storageLl;
    this.timeBarLayout = timeBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPortPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so layout attributes on the root element have no parent
    // from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPortPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing the parent lets the inflater build layout params for
    // the root from the parent without attaching it. When attachToParent is true, parent must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.osvp_port_playback_fragment, parent, false);
    if (attachToParent) {
      // The root is attached before binding, and bind searches only below the root, so attaching
      // does not change what bind finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids, such as a view inflated elsewhere
   * from the same layout. A root that is not a RelativeLayout fails at the cast below with
   * ClassCastException.
   */
  @NonNull
  public static OsvpPortPlaybackFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order and stop at the first miss, so when several views are missing only
    // the first one in this order is reported.
    missingId: {
      id = R.id.cloud_preview_operation;
      // Searches the views below rootView for this id and returns null when none has it, which
      // leads to the break.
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

      // No lookup or null check is needed because the root itself is this view. Casting here means
      // a root of the wrong type fails before any further lookups run.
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

      id = R.id.storage_ll;
      LinearLayoutCompat storageLl = ViewBindings.findChildViewById(rootView, id);
      if (storageLl == null) {
        break missingId;
      }

      id = R.id.time_bar_layout;
      FrameLayout timeBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeBarLayout == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast again for rootView, so rootView and
      // playbackPanelRootLayout hold the same reference.
      return new OsvpPortPlaybackFragmentBinding((RelativeLayout) rootView, cloudPreviewOperation,
          cloudStorageIv, dateLayout, divider, failureIcon, failureText, localStorageIv,
          panelTypeSwitchIv, playbackContent, playbackPanelRootLayout, playbackTitleLayout,
          recordDateAddIv, recordDateSubtractIv, recordDateTv, recordFilterLayout, recordListLayout,
          recordLoadFailureLayout, recordLoadFailureNoDataLayout, recordLoadingLayout, storageLl,
          timeBarLayout);
    }
    // At this point id still holds the id whose lookup returned null, because each id is assigned
    // just before its lookup. getResourceName turns that integer into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
