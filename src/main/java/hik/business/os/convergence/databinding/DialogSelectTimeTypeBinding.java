/*
 * Binds the select-time-type layout, a LinearLayout holding eight text views for cancel, forever
 * and the hour and week choices. bind finds each view by id in a fixed order and passes them by
 * position to the constructor. The constructor's parameter names differ from the ids, so only
 * position links the two. inflate builds the tree detached, adds it to parent when asked, then
 * binds it.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogSelectTimeTypeBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the cycleDay argument, the first view (cancel).
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView forever;

  @NonNull
  public final TextView hour1;

  @NonNull
  public final TextView hour2;

  @NonNull
  public final TextView hour24;

  @NonNull
  public final TextView hour4;

  @NonNull
  public final TextView hour8;

  @NonNull
  public final TextView week;

  /**
   * The eight text views come in the order of their ids: cancel, forever, hour1, hour2, hour24,
   * hour4, hour8, week.
   */
  public DialogSelectTimeTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cycleDay, @NonNull TextView cycleWeek, @NonNull TextView cycleMonth,
      @NonNull TextView cycleYear, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle) {
    this.rootLayout = rootView;
    this.textView = cycleDay;
    // cancel and textView refer to one object, since both take the first argument.
    this.cancel = cycleDay;
    this.forever = cycleWeek;
    this.hour1 = cycleMonth;
    this.hour2 = cycleYear;
    // The positional mapping at work: the fifth argument, named btnCancel, is the view bind found
    // at R.id.hour24, not a cancel button.
    this.hour24 = btnCancel;
    this.hour4 = btnConfirm;
    this.hour8 = tvTitle;
    this.week = tvSubTitle;
  }

  @NonNull
  public static DialogSelectTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeTypeBinding bind(@NonNull View rootView) {
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
    TextView forever = ViewBindings.findChildViewById(rootView, R.id.forever);
    TextView hour1 = ViewBindings.findChildViewById(rootView, R.id.hour1);
    TextView hour2 = ViewBindings.findChildViewById(rootView, R.id.hour2);
    TextView hour24 = ViewBindings.findChildViewById(rootView, R.id.hour24);
    TextView hour4 = ViewBindings.findChildViewById(rootView, R.id.hour4);
    TextView hour8 = ViewBindings.findChildViewById(rootView, R.id.hour8);
    TextView week = ViewBindings.findChildViewById(rootView, R.id.week);
    // All eight arguments share the type TextView, so reordering them still compiles but silently
    // swaps which field holds which view.
    return new DialogSelectTimeTypeBinding((LinearLayout) rootView, cancel, forever, hour1, hour2, hour24, hour4,
        hour8, week);
  }
}
