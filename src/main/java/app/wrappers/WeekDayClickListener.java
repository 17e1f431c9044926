/*
 * Click handler for one day of a WeekLayout that flips that day's selected state and recolours its
 * text to match. dayIndex must lie within dayViews.
 */
package app.wrappers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.WeekLayout;

public final class WeekDayClickListener implements View.OnClickListener {
    public final WeekLayout weekLayout;
    public final int dayIndex;

    public WeekDayClickListener(WeekLayout weekLayout, int i) {
        this.weekLayout = weekLayout;
        this.dayIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        WeekLayout weekLayout = this.weekLayout;
        int dayIndex = this.dayIndex;
        TextView textView = weekLayout.dayViews[dayIndex];
        textView.setSelected(!textView.isSelected());
        // The colour follows the new state, os_theme when selected and unsel_text_color when not,
        // so two clicks return the day to how it started.
        weekLayout.dayViews[dayIndex].setTextColor(ContextCompat.getColor(weekLayout.getContext(), weekLayout.dayViews[dayIndex].isSelected() ? R.color.os_theme : R.color.unsel_text_color));
    }
}
