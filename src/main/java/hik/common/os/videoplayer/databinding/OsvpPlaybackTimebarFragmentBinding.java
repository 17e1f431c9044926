/*
 * Holds typed references to the views of the playback time bar layout. inflate builds that tree
 * from osvp_playback_timebar_fragment and hands its root to bind. bind finds ten required children
 * by id, in field order, including the TimeBar widget and the layouts around it, and keeps them
 * with the LinearLayout root. Any missing view makes bind throw instead of returning a partial
 * binding, so a returned instance always has every field set.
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

public final class OsvpPlaybackTimebarFragmentBinding implements ViewBinding {
  /**
   * Holds the root given to bind, cast to LinearLayout there; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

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

  @NonNull
  public final TimeBar timebar;

  @NonNull
  public final LinearLayout timebarLayout;

  @NonNull
  public final View topLine;

  private OsvpPlaybackTimebarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView fastForwardText, @NonNull TextView playTimeText,
      @NonNull LinearLayout playtimeFastForward, @NonNull LinearLayout playtimeLayout,
      @NonNull LinearLayout playtimeRewindLayout, @NonNull ImageView rewindText,
      @NonNull TimeBar timebar, @NonNull LinearLayout timebarLayout, @NonNull View topLine) {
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
  public static OsvpPlaybackTimebarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackTimebarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters, and attaching is done separately
    // below. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.osvp_playback_timebar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackTimebarFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // The block is left at the first missing view.
    missingId: {
      id = R.id.bottom_line;
      // bottomLine and topLine are typed as plain View, so any view class under those ids is
      // accepted. The other lookups cast to their field type on assignment and throw
      // ClassCastException if the found view has another class.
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
      // Example: if the layout lacks the timebar id, the lookups from bottom_line to rewind_text
      // succeed, this one returns null, and the exception below names timebar. timebar_layout and
      // top_line are then never searched.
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

      // The root cast runs only after all ten children are found; a root other than a LinearLayout
      // throws ClassCastException here.
      return new OsvpPlaybackTimebarFragmentBinding((LinearLayout) rootView, bottomLine,
          fastForwardText, playTimeText, playtimeFastForward, playtimeLayout, playtimeRewindLayout,
          rewindText, timebar, timebarLayout, topLine);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
