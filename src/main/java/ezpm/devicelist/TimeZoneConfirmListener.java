/*
 * Confirm button handler that returns the time zone list's current choice to the caller with
 * RESULT_OK and closes the screen, like the time zone branch of ItemClickListener but without its
 * presenter check.
 */
package ezpm.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.create.ui.TimeZoneActivity;

public final class TimeZoneConfirmListener implements View.OnClickListener {
    public final TimeZoneActivity activity;

    public TimeZoneConfirmListener(TimeZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        TIME_ZONE_INDEX timeZone = this.activity.adapter.selectedZone;
        // With no zone selected, the result still reports OK but carries an empty bundle.
        if (timeZone != null) {
            bundle.putString("result", timeZone.getDes());
        }

        this.activity.setResult(-1, intent.putExtras(bundle));
        this.activity.onBackPressed();
    }
}
