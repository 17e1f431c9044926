/*
 * Binds the calendar picker dialog layout variant whose root is a LinearLayout into one object
 * with typed, non-null view fields. inflate builds the tree from
 * R.layout.os_cw_calendar_picker_dialog_layout and passes the root to bind. bind fetches each
 * required child by id in a fixed order, throws on the first one that is missing, and otherwise
 * passes every view to the private constructor. The fields match those of the RelativeLayout
 * dialog binding, except that the area rows are LinearLayouts and there is no field that repeats
 * the root.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.calenderpicker.view.CalendarPicker;

public final class OsCwCalendarPickerDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is reached only through this field and getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout here while titleLayout stays a RelativeLayout; each declared type must
   * match the class in the XML, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout beginAreaLayout;

  @NonNull
  public final TextView beginDateTv;

  @NonNull
  public final TextView beginTimeTv;

  @NonNull
  public final TextView beginTv;

  @NonNull
  public final CalendarPicker calenderPicker;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout endAreaLayout;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final View endSplit;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final LinearLayout intervalAreaLayout;

  @NonNull
  public final TextView intervalDateTv;

  @NonNull
  public final View intervalSplit;

  @NonNull
  public final TextView intervalTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final View startSplit;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout weekAreaLayout;

  @NonNull
  public final TextView weekDateTv;

  @NonNull
  public final View weekSplit;

  @NonNull
  public final TextView weekTv;

  /**
   * Private, so instances come only from bind once every required view has been found; the
   * arguments are stored as given.
   */
  private OsCwCalendarPickerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout beginAreaLayout, @NonNull TextView beginDateTv,
      @NonNull TextView beginTimeTv, @NonNull TextView beginTv,
      @NonNull CalendarPicker calenderPicker, @NonNull TextView cancelTv,
      @NonNull LinearLayout endAreaLayout, @NonNull TextView endDateTv, @NonNull View endSplit,
      @NonNull TextView endTimeTv, @NonNull TextView endTv,
      @NonNull LinearLayout intervalAreaLayout, @NonNull TextView intervalDateTv,
      @NonNull View intervalSplit, @NonNull TextView intervalTv, @NonNull TextView okTv,
      @NonNull View startSplit, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout weekAreaLayout, @NonNull TextView weekDateTv,
      @NonNull View weekSplit, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.beginAreaLayout = beginAreaLayout;
    this.beginDateTv = beginDateTv;
    this.beginTimeTv = beginTimeTv;
    this.beginTv = beginTv;
    this.calenderPicker = calenderPicker;
    this.cancelTv = cancelTv;
    this.endAreaLayout = endAreaLayout;
    this.endDateTv = endDateTv;
    this.endSplit = endSplit;
    this.endTimeTv = endTimeTv;
    this.endTv = endTv;
    this.intervalAreaLayout = intervalAreaLayout;
    this.intervalDateTv = intervalDateTv;
    this.intervalSplit = intervalSplit;
    this.intervalTv = intervalTv;
    this.okTv = okTv;
    this.startSplit = startSplit;
    this.titleLayout = titleLayout;
    this.weekAreaLayout = weekAreaLayout;
    this.weekDateTv = weekDateTv;
    this.weekSplit = weekSplit;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static OsCwCalendarPickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarPickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the returned view is always the
    // inflated root; attachToParent true with a null parent throws NullPointerException at addView
    // below.
    View root = inflater.inflate(R.layout.os_cw_calendar_picker_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarPickerDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id set to the
    // view that was missing; only a run in which every view is found reaches the return. Because
    // the order is fixed, when several views are missing, the earliest one in this list is the one
    // named.
    missingId: {
      id = R.id.begin_area_layout;
      // The generic result is cast on assignment, so a view of the wrong class under
      // begin_area_layout throws ClassCastException, while the null check covers only an id that
      // matches no view.
      LinearLayout beginAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (beginAreaLayout == null) {
        break missingId;
      }

      id = R.id.begin_date_tv;
      TextView beginDateTv = ViewBindings.findChildViewById(rootView, id);
      if (beginDateTv == null) {
        break missingId;
      }

      id = R.id.begin_time_tv;
      TextView beginTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (beginTimeTv == null) {
        break missingId;
      }

      id = R.id.begin_tv;
      TextView beginTv = ViewBindings.findChildViewById(rootView, id);
      if (beginTv == null) {
        break missingId;
      }

      id = R.id.calender_picker;
      CalendarPicker calenderPicker = ViewBindings.findChildViewById(rootView, id);
      if (calenderPicker == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.end_area_layout;
      LinearLayout endAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (endAreaLayout == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.end_split;
      View endSplit = ViewBindings.findChildViewById(rootView, id);
      if (endSplit == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.interval_area_layout;
      LinearLayout intervalAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalAreaLayout == null) {
        break missingId;
      }

      id = R.id.interval_date_tv;
      TextView intervalDateTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalDateTv == null) {
        break missingId;
      }

      id = R.id.interval_split;
      View intervalSplit = ViewBindings.findChildViewById(rootView, id);
      if (intervalSplit == null) {
        break missingId;
      }

      id = R.id.interval_tv;
      TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Unlike the dialog binding, no step casts the root between ok_tv and start_split; the only
      // root cast is in the constructor call below.
      id = R.id.start_split;
      View startSplit = ViewBindings.findChildViewById(rootView, id);
      if (startSplit == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.week_area_layout;
      LinearLayout weekAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekAreaLayout == null) {
        break missingId;
      }

      id = R.id.week_date_tv;
      TextView weekDateTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDateTv == null) {
        break missingId;
      }

      id = R.id.week_split;
      View weekSplit = ViewBindings.findChildViewById(rootView, id);
      if (weekSplit == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a LinearLayout still fails
      // here with ClassCastException after every lookup has passed.
      return new OsCwCalendarPickerDialogLayoutBinding((LinearLayout) rootView, beginAreaLayout,
          beginDateTv, beginTimeTv, beginTv, calenderPicker, cancelTv, endAreaLayout, endDateTv,
          endSplit, endTimeTv, endTv, intervalAreaLayout, intervalDateTv, intervalSplit,
          intervalTv, okTv, startSplit, titleLayout, weekAreaLayout, weekDateTv, weekSplit,
          weekTv);
    }
    // getResourceName maps the numeric id to its full resource name; for example, a failure at
    // week_split produces a message ending in id/week_split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
