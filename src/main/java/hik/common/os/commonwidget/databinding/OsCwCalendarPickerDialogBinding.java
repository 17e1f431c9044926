/*
 * Binds the calendar picker dialog layout, whose root is a RelativeLayout, into one object with
 * typed, non-null view fields. inflate builds the view tree from
 * R.layout.os_cw_calendar_picker_dialog and passes its root to bind. bind looks up each required
 * child by id, stops at the first one it cannot find and throws, and otherwise hands every view to
 * the private constructor. All fields are final and set once, so a binding always refers to the
 * tree it was built from; callers reach the picker, the begin, end, interval and week rows and the
 * cancel and ok labels through it.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.calenderpicker.view.CalendarPicker;

public final class OsCwCalendarPickerDialogBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout beginAreaLayout;

  @NonNull
  public final TextView beginDateTv;

  @NonNull
  public final TextView beginTimeTv;

  @NonNull
  public final TextView beginTv;

  /**
   * The only custom view type in this binding; the view under calender_picker must be a
   * CalendarPicker, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarPicker calenderPicker;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout endAreaLayout;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final View endSplit;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final RelativeLayout intervalAreaLayout;

  @NonNull
  public final TextView intervalDateTv;

  @NonNull
  public final View intervalSplit;

  @NonNull
  public final TextView intervalTv;

  @NonNull
  public final TextView okTv;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View startSplit;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout weekAreaLayout;

  @NonNull
  public final TextView weekDateTv;

  @NonNull
  public final View weekSplit;

  @NonNull
  public final TextView weekTv;

  /**
   * Private, so instances come only from bind after every required view has been found; it stores
   * its arguments without further checks.
   */
  private OsCwCalendarPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beginAreaLayout, @NonNull TextView beginDateTv,
      @NonNull TextView beginTimeTv, @NonNull TextView beginTv,
      @NonNull CalendarPicker calenderPicker, @NonNull TextView cancelTv,
      @NonNull RelativeLayout endAreaLayout, @NonNull TextView endDateTv, @NonNull View endSplit,
      @NonNull TextView endTimeTv, @NonNull TextView endTv,
      @NonNull RelativeLayout intervalAreaLayout, @NonNull TextView intervalDateTv,
      @NonNull View intervalSplit, @NonNull TextView intervalTv, @NonNull TextView okTv,
      @NonNull RelativeLayout root, @NonNull View startSplit,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout weekAreaLayout,
      @NonNull TextView weekDateTv, @NonNull View weekSplit, @NonNull TextView weekTv) {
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
    this.root = root;
    this.startSplit = startSplit;
    this.titleLayout = titleLayout;
    this.weekAreaLayout = weekAreaLayout;
    this.weekDateTv = weekDateTv;
    this.weekSplit = weekSplit;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static OsCwCalendarPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches and always returns the inflated root rather
    // than the parent; attaching, when asked, is done by addView below, so attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.os_cw_calendar_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still fails even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarPickerDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that was not found; only a full run reaches the return. Lookups run in the
    // written order, so when both begin_tv and week_tv are missing, begin_tv is the one reported.
    missingId: {
      id = R.id.begin_area_layout;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check, which covers only the case where no
      // view with the id is found.
      RelativeLayout beginAreaLayout = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout endAreaLayout = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout intervalAreaLayout = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup here: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, before start_split and the lookups after it are tried.
      RelativeLayout root = (RelativeLayout) rootView;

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
      RelativeLayout weekAreaLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all lookups succeeded; the root is cast again and is the same object
      // already stored in root.
      return new OsCwCalendarPickerDialogBinding((RelativeLayout) rootView, beginAreaLayout,
          beginDateTv, beginTimeTv, beginTv, calenderPicker, cancelTv, endAreaLayout, endDateTv,
          endSplit, endTimeTv, endTv, intervalAreaLayout, intervalDateTv, intervalSplit,
          intervalTv, okTv, root, startSplit, titleLayout, weekAreaLayout, weekDateTv, weekSplit,
          weekTv);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a failure at
    // ok_tv yields a name ending in id/ok_tv, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
