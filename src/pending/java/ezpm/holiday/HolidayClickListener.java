/*
 * Routes a view click to one of HolidayManagementActivity's static handlers, passing the activity
 * and the clicked view; the classId given at construction picks the handler.
 */
package ezpm.holiday;

import android.view.View;

import hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity;

public final class HolidayClickListener implements View.OnClickListener {
    public final int classId;
    public final HolidayManagementActivity activity;

    public HolidayClickListener(HolidayManagementActivity holidayManagementActivity, int i) {
        this.classId = i;
        this.activity = holidayManagementActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                HolidayManagementActivity.onAddButtonClick(this.activity, view);
                return;
            case 1:
                HolidayManagementActivity.onBackClick(this.activity, view);
                return;
            // Any classId other than 0 or 1 lands here, so an out-of-range id still triggers
            // onAddClick rather than failing.
            default:
                HolidayManagementActivity.onAddClick(this.activity, view);
                return;
        }
    }
}
