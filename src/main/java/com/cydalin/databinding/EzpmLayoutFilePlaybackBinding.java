/*
 * Gives typed access to the four children of the ezpm_layout_file_playback layout: three TextViews
 * and one ProgressBar, under a ConstraintLayout root. inflate builds the layout and delegates to
 * bind. bind finds each child by id, builds the binding when all four exist, and otherwise throws
 * NullPointerException naming the first id not found.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * View binding class for layout/ezpm_layout_file_playback.xml. The binding properties correspond to
 * resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmLayoutFilePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Properties that correspond to XML elements with an identifier attribute, i.e. those that have
   * the syntax android:id="@+id/etc"
   */
  @NonNull
  public final TextView currentPath;

  @NonNull
  public final TextView currentTime;

  /**
   * The only non-TextView child. bind reaches it third, after current_path and current_time.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView totalTime;

  private EzpmLayoutFilePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPath, @NonNull TextView currentTime, @NonNull ProgressBar progress,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currentPath = currentPath;
    this.currentTime = currentTime;
    this.progress = progress;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmLayoutFilePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmLayoutFilePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ezpm_layout_file_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmLayoutFilePlaybackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried. If
    // current_time and total_time are both absent, the message names current_time, because it is
    // checked first.
    missingId: {
      id = R.id.current_path;
      TextView currentPath = ViewBindings.findChildViewById(rootView, id);
      if (currentPath == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup infers ProgressBar from the local's type, so a different view class
      // under this id throws ClassCastException rather than reaching the error path.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The cast throws if the layout root is not a
      // ConstraintLayout.
      return new EzpmLayoutFilePlaybackBinding((ConstraintLayout) rootView, currentPath,
          currentTime, progress, totalTime);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, in which
    // case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
