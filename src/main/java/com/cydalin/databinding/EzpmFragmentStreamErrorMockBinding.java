/*
 * Inflates or wraps the stream error mock debug page's layout and checks that its five required
 * children are present. bind looks them up in a fixed order (clear_filter, filter, list, refresh,
 * reset), setting id before each lookup so the exception names the first one missing. Only when
 * all five are found does it cast the root to ConstraintLayout and build the binding; both inflate
 * overloads end in bind.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * Holds typed handles to the ID'd views of ezpm_fragment_stream_error_mock (the stream error
 * mock debug page: a device filter, the device list and its refresh/reset buttons).
 */
public final class EzpmFragmentStreamErrorMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearFilter;

  @NonNull
  public final EditText filter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button refresh;

  @NonNull
  public final Button reset;

  /**
   * Private: instances exist only after bind has found all five children.
   */
  private EzpmFragmentStreamErrorMockBinding(@NonNull ConstraintLayout rootView, @NonNull Button clearFilter, @NonNull EditText filter, @NonNull RecyclerView list, @NonNull Button refresh, @NonNull Button reset) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.filter = filter;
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
  public static EzpmFragmentStreamErrorMockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmFragmentStreamErrorMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it, rather than the parent, is bound; addView
    // attaches it afterwards. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ezpm_fragment_stream_error_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmFragmentStreamErrorMockBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: with only list absent, clear_filter
      // and filter are found, id becomes R.id.list, and the message names list.
      id = R.id.clear_filter;
      Button clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filter;
      // A view with this ID but another type throws ClassCastException at the assignment.
      EditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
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

      // A root of any other type than ConstraintLayout throws ClassCastException.
      return new EzpmFragmentStreamErrorMockBinding((ConstraintLayout) rootView, clearFilter, filter, list, refresh, reset);
    }
    // id still holds the failed ID, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
