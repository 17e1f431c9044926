/*
 * Handles the decrease button for the offline duration in minutes. It computes the new value and
 * stores it in the layout's offlineMinutes, then redraws the label as a number plus a localized
 * unit. It then refreshes the step buttons, marks the row selected and notifies the layout's
 * listener.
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
public final class DurationDecreaseListener implements View.OnClickListener {
  /**
   * Upper bound for offlineMinutes; any higher value drops straight to it.
   */
  public final int step;
  public final TextView label;
  public final TextView summaryText;
  public final ImageView iconFirst;
  public final ImageView iconSecond;
  public final ExceptionsLayout layout;
  public final RelativeLayout rowContainer;

  public DurationDecreaseListener(ExceptionsLayout layout, int step, TextView label, ImageView iconFirst, ImageView iconSecond, RelativeLayout rowContainer, TextView summaryText) {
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
      // Values of 5 or less are left unchanged, e.g. 5 stays 5.
      if (minutes > 5) {
        // Step down to the previous multiple of 5, capped at the maximum
        if (minutes <= this.step) {
          // Subtracting 1 first makes a value that is already a multiple move down a full step: 25
          // gives 24/5=4, so 20; 23 gives 22/5=4, also 20.
          int previous = minutes - 1;
          minutes = previous / 5;
          minutes *= 5;
          break clamp;
        }

        // Above the cap the value is set to step itself, e.g. step 60 and 70 minutes give 60.
        minutes = this.step;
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
      selectionCallback.onSelectionChanged(true, this.layout.isNoneSelected());
    }

  }
}
