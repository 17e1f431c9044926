/*
 * Binds the landscape calendar layout osvp_video_palyback_calendar_land_layout. Its
 * ConstraintLayout root holds ten required children: a CalendarViewViewPage, a WeekView, a
 * ConstraintLayout, a RelativeLayout, three TextViews, two ImageViews and a plain View. inflate
 * builds the tree and passes it to bind. bind resolves the children by id in a fixed order; the
 * first one not found stops the search and throws a NullPointerException naming its resource, so a
 * returned binding has every field set. It reuses most ids of the portrait calendar binding, but
 * has tvCancel and tvConfirm instead of closeIv, dateOk and videoDateSelectOkLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.calendarview.pageview.CalendarViewViewPage;
import hik.common.os.calendarview.pageview.WeekView;
import hik.common.os.videoplayer.R;

public final class OsvpVideoPalybackCalendarLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarViewViewPage calendarCalendarview;

  @NonNull
  public final RelativeLayout changeDateLayout;

  @NonNull
  public final TextView curMonth;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View split;

  /**
   * This is a ConstraintLayout here, unlike the RelativeLayout with the same id in the portrait
   * binding, so code shared by both layouts must not assume one type.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WeekView weekView;

  private OsvpVideoPalybackCalendarLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarViewViewPage calendarCalendarview,
      @NonNull RelativeLayout changeDateLayout, @NonNull TextView curMonth, @NonNull ImageView last,
      @NonNull ImageView next, @NonNull View split, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.calendarCalendarview = calendarCalendarview;
    this.changeDateLayout = changeDateLayout;
    this.curMonth = curMonth;
    this.last = last;
    this.next = next;
    this.split = split;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.osvp_video_palyback_calendar_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a null result breaks to the throw with id
    // naming that view. For example, if R.id.last is absent, calendarCalendarview,
    // changeDateLayout and curMonth have been found, next through weekView are never searched, and
    // the message names last.
    missingId: {
      id = R.id.calendar_calendarview;
      CalendarViewViewPage calendarCalendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarCalendarview == null) {
        break missingId;
      }

      id = R.id.change_date_layout;
      RelativeLayout changeDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeDateLayout == null) {
        break missingId;
      }

      id = R.id.cur_month;
      TextView curMonth = ViewBindings.findChildViewById(rootView, id);
      if (curMonth == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.split;
      // Looked up as a plain View, so a widget of any type carrying this id satisfies the lookup.
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.week_view;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new OsvpVideoPalybackCalendarLandLayoutBinding((ConstraintLayout) rootView,
          calendarCalendarview, changeDateLayout, curMonth, last, next, split, titleLayout, tvCancel,
          tvConfirm, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
