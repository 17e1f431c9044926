/*
 * Wraps the views of the osvp_playback_land_frament layout as typed, final fields, following the
 * same inflate-then-bind pattern. bind looks up the eleven child ids in order and throws a
 * NullPointerException naming the first one it cannot find. The private constructor runs only
 * after every lookup succeeds. The root must be a RelativeLayout, and getRoot returns it.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.timebar.TimeBar;
import hik.common.os.videoplayer.R;

/**
 * Created only through inflate or bind; fields are assigned once in the private constructor.
 */
public final class OsvpPlaybackLandFramentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * btnDateAfter and btnDatePre are typed as plain View, so any subclass with the right id binds;
   * callers get View methods only unless they cast.
   */
  @NonNull
  public final View btnDateAfter;

  @NonNull
  public final View btnDatePre;

  /**
   * clFastForward and clRewind are ConstraintLayout containers, resolved separately from the
   * ivFastForward and ivRewind image views.
   */
  @NonNull
  public final ConstraintLayout clFastForward;

  @NonNull
  public final ConstraintLayout clRewind;

  @NonNull
  public final ImageView ivFastForward;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView timeText;

  /**
   * A TimeBar from the timebar package; the lookup fails with ClassCastException if the view with
   * this id has another class.
   */
  @NonNull
  public final TimeBar videoTimebar;

  private OsvpPlaybackLandFramentBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull View btnDateAfter, @NonNull View btnDatePre,
      @NonNull ConstraintLayout clFastForward, @NonNull ConstraintLayout clRewind,
      @NonNull ImageView ivFastForward, @NonNull ImageView ivRewind, @NonNull View leftDivider,
      @NonNull View rightDivider, @NonNull TextView timeText, @NonNull TimeBar videoTimebar) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnDateAfter = btnDateAfter;
    this.btnDatePre = btnDatePre;
    this.clFastForward = clFastForward;
    this.clRewind = clRewind;
    this.ivFastForward = ivFastForward;
    this.ivRewind = ivRewind;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.timeText = timeText;
    this.videoTimebar = videoTimebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackLandFramentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML layout attributes get no LayoutParams until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static OsvpPlaybackLandFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root for bind; the optional
    // attach happens by hand just below.
    View root = inflater.inflate(R.layout.osvp_playback_land_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackLandFramentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that could not be
    // found, which skips the return.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_date_after;
      View btnDateAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateAfter == null) {
        break missingId;
      }

      id = R.id.btn_date_pre;
      View btnDatePre = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePre == null) {
        break missingId;
      }

      id = R.id.cl_fast_forward;
      ConstraintLayout clFastForward = ViewBindings.findChildViewById(rootView, id);
      if (clFastForward == null) {
        break missingId;
      }

      id = R.id.cl_rewind;
      ConstraintLayout clRewind = ViewBindings.findChildViewById(rootView, id);
      if (clRewind == null) {
        break missingId;
      }

      id = R.id.iv_fast_forward;
      ImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastForward == null) {
        break missingId;
      }

      id = R.id.iv_rewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.video_timebar;
      TimeBar videoTimebar = ViewBindings.findChildViewById(rootView, id);
      if (videoTimebar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all the children were found.
      return new OsvpPlaybackLandFramentBinding((RelativeLayout) rootView, bottomLine, btnDateAfter,
          btnDatePre, clFastForward, clRewind, ivFastForward, ivRewind, leftDivider, rightDivider,
          timeText, videoTimebar);
    }
    // Builds the message from the full resource name of the first missing id, for example the
    // bottom_line entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
