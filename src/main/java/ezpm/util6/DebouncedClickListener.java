/*
 * Passes a click to onDebouncedClick only when more than 1000 ms have passed since the last click
 * that was passed on. Clicks in between are dropped.
 */
package ezpm.util6;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if ((currentTime - this.lastClickTime) > 1000) {
            this.lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View view);
}
