/*
 * Gives typed access to the views of the holiday management layout: two LinearLayout containers, a
 * TextView, a holiday RecyclerView and a title bar. inflate builds the tree, and bind finds all
 * five children by id, returning a binding or throwing a NullPointerException that names the first
 * id not found.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityHolidayManangementAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAdd;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final RecyclerView rvHoliday;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  private ActivityHolidayManangementAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAdd, @NonNull LinearLayout lyContent, @NonNull RecyclerView rvHoliday,
      @NonNull TitleBar titleBar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.lyAdd = lyAdd;
    this.lyContent = lyContent;
    this.rvHoliday = rvHoliday;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolidayManangementAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Five lookups run in the order ly_add, ly_content, rv_holiday, title_bar, tv_add. If only
      // ly_add is missing, the message names it and the other four are never looked up.
      id = R.id.ly_add;
      LinearLayout lyAdd = ViewBindings.findChildViewById(rootView, id);
      if (lyAdd == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.rv_holiday;
      RecyclerView rvHoliday = ViewBindings.findChildViewById(rootView, id);
      if (rvHoliday == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with a
      // ClassCastException instead of the missing-view message.
      return new ActivityHolidayManangementAxalarmmoduleBinding((LinearLayout) rootView, lyAdd,
          lyContent, rvHoliday, titleBar, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHolidayManangementAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidayManangementAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, though a non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_holiday_manangement_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
