/*
 * Routes a click to HolidayManagementActivity according to an action code fixed at construction:
 * code 0 calls onBackPressed(), and any other code calls addHoliday().
 */
package ezpm.subsystem;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementActivity;

public final class HolidayClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so a given listener always runs the same branch.
     */
    public final int action;
    public final HolidayManagementActivity activity;

    public HolidayClickListener(HolidayManagementActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HolidayManagementActivity activity = this.activity;
        // Case 1 and the default do the same thing, so for example action 2 or -1 also calls
        // addHoliday().
        switch (action) {
            case 0: { int defaultValue = HolidayManagementActivity.DEFAULT_VALUE; activity.onBackPressed(); return; }
            case 1: { int defaultValue = HolidayManagementActivity.DEFAULT_VALUE; activity.addHoliday(); return; }
            default: { int defaultValue = HolidayManagementActivity.DEFAULT_VALUE; activity.addHoliday(); return; }
        }
    }
}
