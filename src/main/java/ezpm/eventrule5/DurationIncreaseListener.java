/*
 * Handles the increase button for the offline duration in minutes, mirroring the decrease
 * listener. It computes the new value, writes offlineMinutes and redraws the label as a number
 * plus a localized unit. It then refreshes the step buttons, marks the row selected and notifies
 * the layout's listener.
 */
package ezpm.eventrule5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;

import java.util.Locale;

/** @noinspection ALL */
public final class DurationIncreaseListener implements View.OnClickListener {
  /**
   * Limit on increases: a value already at or above it is left unchanged.
   */
  public final int step;
  public final TextView label;
  public final TextView summaryText;
  public final ImageView iconFirst;
  public final ImageView iconSecond;
  public final ExceptionsLayout layout;
  public final RelativeLayout rowContainer;

  public DurationIncreaseListener(ExceptionsLayout layout, int step, TextView label, ImageView iconFirst, ImageView iconSecond, RelativeLayout rowContainer, TextView summaryText) {
    this.layout = layout;
    this.step = step;
    this.label = label;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.rowContainer = rowContainer;
    this.summaryText = summaryText;
  }

  @Override public void onClick(View view) {
    int minutes;
    clamp: {
      minutes = this.layout.offlineMinutes;
      if (minutes < this.step) {
        // Step up to the next multiple of 5, at least 5
        if (minutes >= 5) {
          // Integer division drops the remainder, so 23 gives 4 and becomes 25, while 25 gives 5
          // and becomes 30; a value that is already a multiple always moves a full step.
          int quotient = minutes / 5;
          minutes = (quotient + 1) * 5;
          break clamp;
        }

        // Values below 5, such as 0 or 3, jump to 5.
        minutes = 5;
      }
    }

    ExceptionsLayout target = this.layout;
    target.offlineMinutes = minutes;
    TextView text = this.label;
    Object[] formatArgs = new Object[]{this.layout.offlineMinutes, this.layout.getContext().getString(R.string.kOSCVGMinutes)};
    String formatted = String.format(Locale.getDefault(), "%d %s", formatArgs);
    text.setText(formatted);
    ExceptionsLayout.updateStepButtons(this.iconFirst, this.iconSecond, this.layout.offlineMinutes, this.step);
    ExceptionsLayout.updateItemState(this.layout, true, this.rowContainer, this.iconSecond, this.iconFirst, this.label, this.summaryText);
    ExceptionSelectionCallback selectionCallback = this.layout.listener;
    if (selectionCallback != null) {
      // The first argument is true because updateItemState has just been told to select the row.
      selectionCallback.onSelectionChanged(true, this.layout.isNoneSelected());
    }

  }
}
