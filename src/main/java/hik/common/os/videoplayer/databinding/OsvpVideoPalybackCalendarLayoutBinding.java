/*
 * Binds the portrait calendar layout osvp_video_palyback_calendar_layout. Its RelativeLayout root
 * holds eleven required children: a CalendarViewViewPage, a WeekView, two RelativeLayouts, a
 * LinearLayout, two TextViews, three ImageViews and a plain View. inflate builds the tree and
 * passes it to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding never has a null field.
 * Compared with the landscape binding, it adds closeIv, dateOk and videoDateSelectOkLayout, lacks
 * tvCancel and tvConfirm, and types titleLayout as a RelativeLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.calendarview.pageview.CalendarViewViewPage;
import hik.common.os.calendarview.pageview.WeekView;
import hik.common.os.videoplayer.R;

public final class OsvpVideoPalybackCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarViewViewPage calendarCalendarview;

  @NonNull
  public final RelativeLayout changeDateLayout;

  /**
   * Present only in this portrait binding; the landscape binding has no matching field.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView curMonth;

  @NonNull
  public final TextView dateOk;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  @NonNull
  public final View split;

  /**
   * A RelativeLayout here but a ConstraintLayout in the landscape binding, so a cast to either
   * type holds only for its own layout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout videoDateSelectOkLayout;

  @NonNull
  public final WeekView weekView;

  private OsvpVideoPalybackCalendarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarViewViewPage calendarCalendarview,
      @NonNull RelativeLayout changeDateLayout, @NonNull ImageView closeIv,
      @NonNull TextView curMonth, @NonNull TextView dateOk, @NonNull ImageView last,
      @NonNull ImageView next, @NonNull View split, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout videoDateSelectOkLayout, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.calendarCalendarview = calendarCalendarview;
    this.changeDateLayout = changeDateLayout;
    this.closeIv = closeIv;
    this.curMonth = curMonth;
    this.dateOk = dateOk;
    this.last = last;
    this.next = next;
    this.split = split;
    this.titleLayout = titleLayout;
    this.videoDateSelectOkLayout = videoDateSelectOkLayout;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params. When attachToParent is true, it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.osvp_video_palyback_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoPalybackCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one sets id first, so a null result breaks out with
    // id naming that view. For example, a layout lacking date_ok passes calendar_calendarview,
    // change_date_layout, closeIv and cur_month, then throws with the resource name of date_ok;
    // last through week_view are never searched.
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

      // This id is in camel case, unlike its snake-case neighbours, and getResourceName reports it
      // in that form if it is missing.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cur_month;
      TextView curMonth = ViewBindings.findChildViewById(rootView, id);
      if (curMonth == null) {
        break missingId;
      }

      id = R.id.date_ok;
      TextView dateOk = ViewBindings.findChildViewById(rootView, id);
      if (dateOk == null) {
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
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.video_date_select_ok_layout;
      LinearLayout videoDateSelectOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDateSelectOkLayout == null) {
        break missingId;
      }

      id = R.id.week_view;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view message.
      return new OsvpVideoPalybackCalendarLayoutBinding((RelativeLayout) rootView,
          calendarCalendarview, changeDateLayout, closeIv, curMonth, dateOk, last, next, split,
          titleLayout, videoDateSelectOkLayout, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
