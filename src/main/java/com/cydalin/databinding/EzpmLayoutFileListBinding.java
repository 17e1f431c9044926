/*
 * Resolves the children of the ezpm_layout_file_list layout into typed fields: a LinearLayout, two
 * Buttons, a TextView, a RecyclerView and a plain View. The inflate overloads build the layout and
 * pass its root to bind. bind looks up each child by id beneath that root. On success it returns
 * an immutable binding whose getRoot is the ConstraintLayout root. On failure it throws
 * NullPointerException naming the first absent id.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * View binding class for layout/ezpm_layout_file_list.xml. The binding properties correspond to
 * resources with identifiers starting with "@+id/" in the XML layout file.
 */
@SuppressWarnings("unused")
public final class EzpmLayoutFileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Properties that correspond to XML elements with an identifier attribute, i.e. those that have
   * the syntax android:id="@+id/etc"
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final Button btnTranscode;

  @NonNull
  public final TextView currentPath;

  /**
   * Only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so any view type carrying the path_divider id passes the lookup.
   */
  @NonNull
  public final View pathDivider;

  private EzpmLayoutFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull Button btnPlayback, @NonNull Button btnTranscode,
      @NonNull TextView currentPath, @NonNull RecyclerView list, @NonNull View pathDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnPlayback = btnPlayback;
    this.btnTranscode = btnTranscode;
    this.currentPath = currentPath;
    this.list = list;
    this.pathDivider = pathDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmLayoutFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmLayoutFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root that
    // bind expects, whatever attachToParent says.
    View root = inflater.inflate(R.layout.ezpm_layout_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmLayoutFileListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the id that failed. For example, if btn_transcode is absent, id equals
    // R.id.btn_transcode when control reaches getResourceName.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      // The found view is assigned to a Button local. A view of another class under this id would
      // throw ClassCastException here instead of being reported as missing.
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.btn_transcode;
      Button btnTranscode = ViewBindings.findChildViewById(rootView, id);
      if (btnTranscode == null) {
        break missingId;
      }

      id = R.id.current_path;
      TextView currentPath = ViewBindings.findChildViewById(rootView, id);
      if (currentPath == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.path_divider;
      View pathDivider = ViewBindings.findChildViewById(rootView, id);
      if (pathDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The arguments must follow the
      // constructor's parameter order, and the two Buttons could be swapped without a compile
      // error.
      return new EzpmLayoutFileListBinding((ConstraintLayout) rootView, actionBar, btnPlayback,
          btnTranscode, currentPath, list, pathDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
