/*
 * Binds a day item layout: a RelativeLayout containing a day TextView, the dayView and parentView
 * containers, the views parentViewLeft and parentViewRight, and a split view. inflate builds the
 * item, optionally attaches it, and calls bind. bind resolves the six children in order and
 * throws, naming the first missing id. The holder never reassigns its fields, so one holder per
 * inflated item can be kept and reused while that item's views exist.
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

public final class OsCwCalendarItemDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final LinearLayout parentView;

  /**
   * parentViewLeft, parentViewRight and split are plain View fields, so the layout may use any
   * view class for them.
   */
  @NonNull
  public final View parentViewLeft;

  @NonNull
  public final View parentViewRight;

  @NonNull
  public final View split;

  /**
   * The argument order must match bind's call, because several parameters share a type and a
   * swapped pair would still compile.
   */
  private OsCwCalendarItemDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull LinearLayout dayView, @NonNull LinearLayout parentView,
      @NonNull View parentViewLeft, @NonNull View parentViewRight, @NonNull View split) {
    this.rootView = rootView;
    this.day = day;
    this.dayView = dayView;
    this.parentView = parentView;
    this.parentViewLeft = parentViewLeft;
    this.parentViewRight = parentViewRight;
    this.split = split;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, leaving the single optional addView below.
    View root = inflater.inflate(R.layout.os_cw_calendar_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCalendarItemDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_view;
      LinearLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.parentViewLeft;
      View parentViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (parentViewLeft == null) {
        break missingId;
      }

      id = R.id.parentViewRight;
      View parentViewRight = ViewBindings.findChildViewById(rootView, id);
      if (parentViewRight == null) {
        break missingId;
      }

      // For example, with the first five children present and split absent, id is R.id.split when
      // the block exits and the exception names split.
      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new OsCwCalendarItemDayBinding((RelativeLayout) rootView, day, dayView, parentView,
          parentViewLeft, parentViewRight, split);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
