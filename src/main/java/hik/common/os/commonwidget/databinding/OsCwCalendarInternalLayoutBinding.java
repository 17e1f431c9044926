/*
 * Binds a LinearLayout layout holding a CalendarPicker, begin, end and interval areas that each
 * carry their own text views, and three plain View children. inflate produces the view tree and
 * passes its root to bind. bind resolves all fifteen children by id in a fixed order and either
 * returns a holder or throws, naming the first absent one. Once built, the holder's fields never
 * change, so callers can keep it as long as the view tree lives and work with the views through
 * it.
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

public final class OsCwCalendarInternalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout beginAreaLayout;

  @NonNull
  public final TextView beginDateTv;

  @NonNull
  public final TextView beginTimeTv;

  @NonNull
  public final TextView beginTv;

  /**
   * calendarLine, intervalLine and startLine are typed only as View, so any view class in the
   * layout satisfies them.
   */
  @NonNull
  public final View calendarLine;

  @NonNull
  public final CalendarPicker calenderPicker;

  @NonNull
  public final LinearLayout endAreaLayout;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView endTv;

  /**
   * The interval area is a RelativeLayout while the begin and end areas are LinearLayouts.
   * Changing either type in the layout means changing it here too, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout intervalAreaLayout;

  @NonNull
  public final TextView intervalDateTv;

  @NonNull
  public final View intervalLine;

  @NonNull
  public final TextView intervalTv;

  @NonNull
  public final View startLine;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the call in bind, because many neighbours share the TextView type
   * and a swap would still compile.
   */
  private OsCwCalendarInternalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout beginAreaLayout, @NonNull TextView beginDateTv,
      @NonNull TextView beginTimeTv, @NonNull TextView beginTv, @NonNull View calendarLine,
      @NonNull CalendarPicker calenderPicker, @NonNull LinearLayout endAreaLayout,
      @NonNull TextView endDateTv, @NonNull TextView endTimeTv, @NonNull TextView endTv,
      @NonNull RelativeLayout intervalAreaLayout, @NonNull TextView intervalDateTv,
      @NonNull View intervalLine, @NonNull TextView intervalTv, @NonNull View startLine) {
    this.rootView = rootView;
    this.beginAreaLayout = beginAreaLayout;
    this.beginDateTv = beginDateTv;
    this.beginTimeTv = beginTimeTv;
    this.beginTv = beginTv;
    this.calendarLine = calendarLine;
    this.calenderPicker = calenderPicker;
    this.endAreaLayout = endAreaLayout;
    this.endDateTv = endDateTv;
    this.endTimeTv = endTimeTv;
    this.endTv = endTv;
    this.intervalAreaLayout = intervalAreaLayout;
    this.intervalDateTv = intervalDateTv;
    this.intervalLine = intervalLine;
    this.intervalTv = intervalTv;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalendarInternalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarInternalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens next, so
    // the root is added once.
    View root = inflater.inflate(R.layout.os_cw_calendar_internal_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarInternalLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.begin_area_layout;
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

      // For example, if begin_area_layout, begin_date_tv and begin_time_tv are present but
      // begin_tv is absent, the block exits here and the exception names begin_tv; the eleven ids
      // after it are never checked.
      id = R.id.begin_tv;
      TextView beginTv = ViewBindings.findChildViewById(rootView, id);
      if (beginTv == null) {
        break missingId;
      }

      id = R.id.calendar_line;
      View calendarLine = ViewBindings.findChildViewById(rootView, id);
      if (calendarLine == null) {
        break missingId;
      }

      id = R.id.calender_picker;
      // If the layout declares another view class under this id, this assignment throws
      // ClassCastException rather than reporting a missing view.
      CalendarPicker calenderPicker = ViewBindings.findChildViewById(rootView, id);
      if (calenderPicker == null) {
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

      id = R.id.interval_line;
      View intervalLine = ViewBindings.findChildViewById(rootView, id);
      if (intervalLine == null) {
        break missingId;
      }

      id = R.id.interval_tv;
      TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTv == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // Every local here is non-null, and the root cast requires the layout root to be a
      // LinearLayout.
      return new OsCwCalendarInternalLayoutBinding((LinearLayout) rootView, beginAreaLayout,
          beginDateTv, beginTimeTv, beginTv, calendarLine, calenderPicker, endAreaLayout, endDateTv,
          endTimeTv, endTv, intervalAreaLayout, intervalDateTv, intervalLine, intervalTv,
          startLine);
    }
    // getResourceName turns the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
