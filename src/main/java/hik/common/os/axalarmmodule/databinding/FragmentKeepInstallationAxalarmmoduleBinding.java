/*
 * Binds the keep-installation layout, whose ConstraintLayout root holds two buttons, a title and a
 * countdown read-out. The read-out is split into eight text views: tens and units digits for
 * hours, minutes and seconds, plus two colon separators. inflate creates the tree and passes it to
 * bind. bind finds all eleven children in declaration order and throws a NullPointerException
 * naming the first absent one. Because each digit has its own view, a time such as 01:05:09 would
 * spread over six views as 0 and 1, 0 and 5, 0 and 9, with the colons between the pairs.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class FragmentKeepInstallationAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnKeep;

  @NonNull
  public final AppCompatTextView installationTitleTv;

  /**
   * The colon separators are bound like the digits and are equally required, so a layout missing
   * either one fails in bind.
   */
  @NonNull
  public final AppCompatTextView leftTimeColon1Tv;

  @NonNull
  public final AppCompatTextView leftTimeColon2Tv;

  /**
   * Hour, minute and second each use a tens view and a units view, giving six digit fields in all.
   */
  @NonNull
  public final AppCompatTextView leftTimeHourTensTv;

  @NonNull
  public final AppCompatTextView leftTimeHourUnitsTv;

  @NonNull
  public final AppCompatTextView leftTimeMinuteTensTv;

  @NonNull
  public final AppCompatTextView leftTimeMinuteUnitsTv;

  @NonNull
  public final AppCompatTextView leftTimeSecondTensTv;

  @NonNull
  public final AppCompatTextView leftTimeSecondUnitsTv;

  private FragmentKeepInstallationAxalarmmoduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnKeep,
      @NonNull AppCompatTextView installationTitleTv, @NonNull AppCompatTextView leftTimeColon1Tv,
      @NonNull AppCompatTextView leftTimeColon2Tv, @NonNull AppCompatTextView leftTimeHourTensTv,
      @NonNull AppCompatTextView leftTimeHourUnitsTv,
      @NonNull AppCompatTextView leftTimeMinuteTensTv,
      @NonNull AppCompatTextView leftTimeMinuteUnitsTv,
      @NonNull AppCompatTextView leftTimeSecondTensTv,
      @NonNull AppCompatTextView leftTimeSecondUnitsTv) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnKeep = btnKeep;
    this.installationTitleTv = installationTitleTv;
    this.leftTimeColon1Tv = leftTimeColon1Tv;
    this.leftTimeColon2Tv = leftTimeColon2Tv;
    this.leftTimeHourTensTv = leftTimeHourTensTv;
    this.leftTimeHourUnitsTv = leftTimeHourUnitsTv;
    this.leftTimeMinuteTensTv = leftTimeMinuteTensTv;
    this.leftTimeMinuteUnitsTv = leftTimeMinuteUnitsTv;
    this.leftTimeSecondTensTv = leftTimeSecondTensTv;
    this.leftTimeSecondUnitsTv = leftTimeSecondUnitsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no parent-derived layout params and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentKeepInstallationAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepInstallationAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView below, so the
    // returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_keep_installation_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepInstallationAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Retains the last ID tried so the message after the block names the missing child.
    int id;
    // Eleven lookups run in declaration order, and the first null breaks out, so later IDs are
    // never checked. If btn_exit and btn_keep exist but installation_title_tv does not, the
    // exception names installation_title_tv.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_keep;
      Button btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.installation_title_tv;
      AppCompatTextView installationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (installationTitleTv == null) {
        break missingId;
      }

      id = R.id.left_time_colon1_tv;
      AppCompatTextView leftTimeColon1Tv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeColon1Tv == null) {
        break missingId;
      }

      id = R.id.left_time_colon2_tv;
      AppCompatTextView leftTimeColon2Tv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeColon2Tv == null) {
        break missingId;
      }

      id = R.id.left_time_hour_tens_tv;
      AppCompatTextView leftTimeHourTensTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeHourTensTv == null) {
        break missingId;
      }

      id = R.id.left_time_hour_units_tv;
      AppCompatTextView leftTimeHourUnitsTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeHourUnitsTv == null) {
        break missingId;
      }

      id = R.id.left_time_minute_tens_tv;
      AppCompatTextView leftTimeMinuteTensTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeMinuteTensTv == null) {
        break missingId;
      }

      id = R.id.left_time_minute_units_tv;
      AppCompatTextView leftTimeMinuteUnitsTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeMinuteUnitsTv == null) {
        break missingId;
      }

      id = R.id.left_time_second_tens_tv;
      AppCompatTextView leftTimeSecondTensTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeSecondTensTv == null) {
        break missingId;
      }

      id = R.id.left_time_second_units_tv;
      AppCompatTextView leftTimeSecondUnitsTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeSecondUnitsTv == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentKeepInstallationAxalarmmoduleBinding((ConstraintLayout) rootView, btnExit,
          btnKeep, installationTitleTv, leftTimeColon1Tv, leftTimeColon2Tv, leftTimeHourTensTv,
          leftTimeHourUnitsTv, leftTimeMinuteTensTv, leftTimeMinuteUnitsTv, leftTimeSecondTensTv,
          leftTimeSecondUnitsTv);
    }
    // Reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
