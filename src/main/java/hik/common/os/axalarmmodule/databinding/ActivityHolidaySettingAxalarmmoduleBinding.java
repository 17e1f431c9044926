/*
 * Inflates or wraps the holiday-setting layout and exposes its root LinearLayout plus eight child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. bind resolves each child by id in a fixed order, and it
 * is the only caller of the private constructor. A missing child stops binding with a
 * NullPointerException naming that id, so a layout change that drops or renames one of these ids
 * fails on the first bind rather than later on use.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.GroupLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityHolidaySettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the passed view to LinearLayout, so the layout's top
   * element must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupLayout deleteGl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final LinearLayout startDateLl;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final LinearLayout stopDateLl;

  @NonNull
  public final TextView stopDateTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityHolidaySettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull GroupLayout deleteGl, @NonNull TextView deleteTv, @NonNull Button saveBtn,
      @NonNull LinearLayout startDateLl, @NonNull TextView startDateTv,
      @NonNull LinearLayout stopDateLl, @NonNull TextView stopDateTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deleteGl = deleteGl;
    this.deleteTv = deleteTv;
    this.saveBtn = saveBtn;
    this.startDateLl = startDateLl;
    this.startDateTv = startDateTv;
    this.stopDateLl = stopDateLl;
    this.stopDateTv = stopDateTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolidaySettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidaySettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. Attaching is a
    // separate addView step, so the same root view reaches bind in both cases.
    View root = inflater.inflate(R.layout.activity_holiday_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolidaySettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this labelled block it still holds the
    // id that failed. For example, if deleteGl is found but deleteTv is not, the error names
    // deleteTv and no later id is checked.
    missingId: {
      id = R.id.deleteGl;
      GroupLayout deleteGl = ViewBindings.findChildViewById(rootView, id);
      if (deleteGl == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.startDateLl;
      LinearLayout startDateLl = ViewBindings.findChildViewById(rootView, id);
      if (startDateLl == null) {
        break missingId;
      }

      id = R.id.startDateTv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.stopDateLl;
      LinearLayout stopDateLl = ViewBindings.findChildViewById(rootView, id);
      if (stopDateLl == null) {
        break missingId;
      }

      id = R.id.stopDateTv;
      TextView stopDateTv = ViewBindings.findChildViewById(rootView, id);
      if (stopDateTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHolidaySettingAxalarmmoduleBinding((LinearLayout) rootView, deleteGl,
          deleteTv, saveBtn, startDateLl, startDateTv, stopDateLl, stopDateTv, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
