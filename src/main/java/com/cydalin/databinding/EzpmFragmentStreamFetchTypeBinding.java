/*
 * Holds typed references to the views of the ezpm_fragment_stream_fetch_type layout. The root is a
 * ConstraintLayout, and the nine children include a filter EditText, a clearFilter button, a
 * RecyclerView list, a bottom bar, refresh and reset buttons and three plain Views. Both inflate
 * overloads end in bind. bind looks up each child by ID in a fixed order and builds an instance
 * only when all nine are present. The layout must therefore keep every one of these IDs and a
 * ConstraintLayout root, or binding fails at runtime.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmFragmentStreamFetchTypeBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the concrete type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button clearFilter;

  @NonNull
  public final EditText filter;

  @NonNull
  public final View filterBg;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button refresh;

  @NonNull
  public final Button reset;

  /**
   * Private, so the only way to get an instance is through bind, and that guarantees every public
   * field is a found, non-null view.
   */
  private EzpmFragmentStreamFetchTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull View bottomDivider, @NonNull Button clearFilter,
      @NonNull EditText filter, @NonNull View filterBg, @NonNull View filterDivider,
      @NonNull RecyclerView list, @NonNull Button refresh, @NonNull Button reset) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.clearFilter = clearFilter;
    this.filter = filter;
    this.filterBg = filterBg;
    this.filterDivider = filterDivider;
    this.list = list;
    this.refresh = refresh;
    this.reset = reset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmFragmentStreamFetchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmFragmentStreamFetchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, which bind needs. The parent, when given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.ezpm_fragment_stream_fetch_type, parent, false);
    // Passing true needs a non-null parent, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmFragmentStreamFetchTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id always holds the ID currently being checked, so each break leaves the block with the ID
    // of the first missing view; only when every lookup succeeds does the return inside run.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      Button clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filter;
      EditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_bg;
      View filterBg = ViewBindings.findChildViewById(rootView, id);
      if (filterBg == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all children were found.
      return new EzpmFragmentStreamFetchTypeBinding((ConstraintLayout) rootView, bottomBar,
          bottomDivider, clearFilter, filter, filterBg, filterDivider, list, refresh, reset);
    }
    // For example, if the list view is absent, id is R.id.list at the break and getResourceName
    // yields the full "package:id/list" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
