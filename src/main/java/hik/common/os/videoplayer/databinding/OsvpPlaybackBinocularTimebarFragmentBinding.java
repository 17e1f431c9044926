/*
 * Binds the playback time-bar layout, whose root is a LinearLayout holding a TimeBar, its
 * container, a play-time row with rewind and fast-forward groups, and two line views. inflate
 * creates the layout and passes its root to bind. bind looks up the ten required children in a
 * fixed order, stops at the first one missing and throws with that id's resource name, and
 * otherwise builds the instance through the private constructor. Callers reach the views through
 * the public final fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.timebar.TimeBar;
import hik.common.os.videoplayer.R;

public final class OsvpPlaybackBinocularTimebarFragmentBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with this id passes the lookup; only View members are
   * available without a cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Declared as ImageView, so the layout's view with this id must be an ImageView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView fastForwardText;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final LinearLayout playtimeFastForward;

  @NonNull
  public final LinearLayout playtimeLayout;

  @NonNull
  public final LinearLayout playtimeRewindLayout;

  @NonNull
  public final ImageView rewindText;

  /**
   * TimeBar comes from the separate hik.common.os.timebar package. It is found by id like the
   * others, and its own behaviour is not handled by this binding.
   */
  @NonNull
  public final TimeBar timebar;

  @NonNull
  public final LinearLayout timebarLayout;

  @NonNull
  public final View topLine;

  /**
   * Private, and called only from bind once every lookup has succeeded, so each field is non-null.
   */
  private OsvpPlaybackBinocularTimebarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView fastForwardText,
      @NonNull TextView playTimeText, @NonNull LinearLayout playtimeFastForward,
      @NonNull LinearLayout playtimeLayout, @NonNull LinearLayout playtimeRewindLayout,
      @NonNull ImageView rewindText, @NonNull TimeBar timebar, @NonNull LinearLayout timebarLayout,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.fastForwardText = fastForwardText;
    this.playTimeText = playTimeText;
    this.playtimeFastForward = playtimeFastForward;
    this.playtimeLayout = playtimeLayout;
    this.playtimeRewindLayout = playtimeRewindLayout;
    this.rewindText = rewindText;
    this.timebar = timebar;
    this.timebarLayout = timebarLayout;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackBinocularTimebarFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so no layout params are derived from a container and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackBinocularTimebarFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, because attaching through the inflater would return the parent and
    // bind needs this layout's root.
    View root = inflater.inflate(R.layout.osvp_playback_binocular_timebar_fragment, parent, false);
    // The caller must pass a non-null parent with attachToParent true; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackBinocularTimebarFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so leaving the block carries the id of the first absent view.
    // For example, if timebar is missing while the seven views before it are present, the
    // exception names timebar, and timebar_layout and top_line are never looked up.
    missingId: {
      id = R.id.bottom_line;
      // Because the target type is View, this lookup fails only when no view has the id, never
      // because of a type mismatch.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.fast_forward_text;
      ImageView fastForwardText = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardText == null) {
        break missingId;
      }

      id = R.id.play_time_text;
      TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playTimeText == null) {
        break missingId;
      }

      id = R.id.playtime_fast_forward;
      LinearLayout playtimeFastForward = ViewBindings.findChildViewById(rootView, id);
      if (playtimeFastForward == null) {
        break missingId;
      }

      id = R.id.playtime_layout;
      LinearLayout playtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (playtimeLayout == null) {
        break missingId;
      }

      id = R.id.playtime_rewind_layout;
      LinearLayout playtimeRewindLayout = ViewBindings.findChildViewById(rootView, id);
      if (playtimeRewindLayout == null) {
        break missingId;
      }

      id = R.id.rewind_text;
      ImageView rewindText = ViewBindings.findChildViewById(rootView, id);
      if (rewindText == null) {
        break missingId;
      }

      id = R.id.timebar;
      // The generic result is cast to TimeBar at this assignment, so a view with this id of
      // another type throws ClassCastException rather than breaking the block.
      TimeBar timebar = ViewBindings.findChildViewById(rootView, id);
      if (timebar == null) {
        break missingId;
      }

      id = R.id.timebar_layout;
      LinearLayout timebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (timebarLayout == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new OsvpPlaybackBinocularTimebarFragmentBinding((LinearLayout) rootView, bottomLine,
          fastForwardText, playTimeText, playtimeFastForward, playtimeLayout, playtimeRewindLayout,
          rewindText, timebar, timebarLayout, topLine);
    }
    // Turns the numeric id into its "package:id/entry" name, so the message names the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
