/*
 * Wraps the pull_to_refresh_header_axalarmmodule_common layout and exposes its RelativeLayout root
 * and eight child views as typed final fields: text views for an arrow, hints and a time, a
 * progress bar, two linear layouts and a CoBrandingView. inflate builds the view tree and passes
 * the root to bind. bind resolves every child by id and either returns a binding or throws a
 * NullPointerException naming the id it failed to find. Callers that already hold an inflated root
 * can call bind directly.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.CoBrandingView;

public final class PullToRefreshHeaderAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrowTv;

  @NonNull
  public final TextView headerHint;

  @NonNull
  public final TextView headerHintMore;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final LinearLayout headerTextLayout;

  @NonNull
  public final TextView headerTime;

  @NonNull
  public final LinearLayout headerTimeLayout;

  @NonNull
  public final CoBrandingView logo;

  private PullToRefreshHeaderAxalarmmoduleCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrowTv, @NonNull TextView headerHint, @NonNull TextView headerHintMore,
      @NonNull ProgressBar headerProgress, @NonNull LinearLayout headerTextLayout,
      @NonNull TextView headerTime, @NonNull LinearLayout headerTimeLayout,
      @NonNull CoBrandingView logo) {
    this.rootView = rootView;
    this.arrowTv = arrowTv;
    this.headerHint = headerHint;
    this.headerHintMore = headerHintMore;
    this.headerProgress = headerProgress;
    this.headerTextLayout = headerTextLayout;
    this.headerTime = headerTime;
    this.headerTimeLayout = headerTimeLayout;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is given, so the caller must attach getRoot()
    // wherever the header belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.pull_to_refresh_header_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_tv;
      // Lookups run in field order from arrowTv to logo and stop at the first one that returns
      // null, so later views are not checked once one is missing.
      TextView arrowTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowTv == null) {
        break missingId;
      }

      id = R.id.header_hint;
      TextView headerHint = ViewBindings.findChildViewById(rootView, id);
      if (headerHint == null) {
        break missingId;
      }

      id = R.id.header_hint_more;
      TextView headerHintMore = ViewBindings.findChildViewById(rootView, id);
      if (headerHintMore == null) {
        break missingId;
      }

      id = R.id.header_progress;
      ProgressBar headerProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
        break missingId;
      }

      id = R.id.header_text_layout;
      LinearLayout headerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTextLayout == null) {
        break missingId;
      }

      id = R.id.header_time;
      TextView headerTime = ViewBindings.findChildViewById(rootView, id);
      if (headerTime == null) {
        break missingId;
      }

      id = R.id.header_time_layout;
      LinearLayout headerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      // The lookup's result type comes from the assignment target. If the view with this id is not
      // a CoBrandingView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      CoBrandingView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // All eight children were found, so every field is non-null as annotated. The root cast
      // requires the layout's top element to be a RelativeLayout.
      return new PullToRefreshHeaderAxalarmmoduleCommonBinding((RelativeLayout) rootView, arrowTv,
          headerHint, headerHintMore, headerProgress, headerTextLayout, headerTime,
          headerTimeLayout, logo);
    }
    // Example: if header_progress is absent, arrow_tv, header_hint and header_hint_more were found
    // first, and the message names header_progress by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
