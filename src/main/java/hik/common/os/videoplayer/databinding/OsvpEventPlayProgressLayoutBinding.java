/*
 * Binds the event playback progress layout, a ConstraintLayout with begin and end time labels, a
 * LinearLayout container and a SeekBar. inflate creates the tree from
 * R.layout.osvp_event_play_progress_layout and always defers to bind, which also accepts a root
 * view inflated by other means.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpEventPlayProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventplayBeginTimeTv;

  @NonNull
  public final TextView eventplayEndTimeTv;

  @NonNull
  public final LinearLayout eventplayProgressLayout;

  @NonNull
  public final SeekBar eventplayProgressSeekbar;

  private OsvpEventPlayProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventplayBeginTimeTv, @NonNull TextView eventplayEndTimeTv,
      @NonNull LinearLayout eventplayProgressLayout, @NonNull SeekBar eventplayProgressSeekbar) {
    this.rootView = rootView;
    this.eventplayBeginTimeTv = eventplayBeginTimeTv;
    this.eventplayEndTimeTv = eventplayEndTimeTv;
    this.eventplayProgressLayout = eventplayProgressLayout;
    this.eventplayProgressSeekbar = eventplayProgressSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpEventPlayProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpEventPlayProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.osvp_event_play_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpEventPlayProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups share id, and a null result breaks out early so the exception names that
    // ID. Only the first missing view is ever reported, even if several are absent.
    missingId: {
      id = R.id.eventplay_begin_time_tv;
      TextView eventplayBeginTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventplayBeginTimeTv == null) {
        break missingId;
      }

      id = R.id.eventplay_end_time_tv;
      TextView eventplayEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventplayEndTimeTv == null) {
        break missingId;
      }

      id = R.id.eventplay_progress_layout;
      LinearLayout eventplayProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventplayProgressLayout == null) {
        break missingId;
      }

      id = R.id.eventplay_progress_seekbar;
      SeekBar eventplayProgressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (eventplayProgressSeekbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // rather than at the lookups.
      return new OsvpEventPlayProgressLayoutBinding((ConstraintLayout) rootView,
          eventplayBeginTimeTv, eventplayEndTimeTv, eventplayProgressLayout,
          eventplayProgressSeekbar);
    }
    // getResourceName turns the numeric ID into its package:id/name form, for example
    // package:id/eventplay_progress_seekbar when the SeekBar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
