/*
 * Forwards every click to confirmBack() on the TimeSelectActivity passed in; the clicked view is
 * not used.
 */
package ezpm.subsystem;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.subsystem.TimeSelectActivity;

public final class TimeSelectClickListener implements View.OnClickListener {
    public final TimeSelectActivity activity;

    /**
     * The listener holds this activity reference for as long as the listener lives.
     */
    public TimeSelectClickListener(TimeSelectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        int[] timeOptions = TimeSelectActivity.TIME_OPTIONS;
        activity.confirmBack();
    }
}
