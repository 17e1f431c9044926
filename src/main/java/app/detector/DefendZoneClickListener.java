/*
 * Dialog button handler that asks the zone settings list activity to unrelate a detector.
 */
package app.detector;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity;

public final class DefendZoneClickListener implements DialogInterface.OnClickListener {

    public final DefendZoneSettingListActivity activity;
    public final int position;

    public DefendZoneClickListener(DefendZoneSettingListActivity activity, int i) {
        this.position = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The 0 case and the default case both call unrelateDetector, so the stored position does
        // not change what happens.
        switch(position){
            case 0:
                int defaultZoneId = DefendZoneSettingListActivity.defaultZoneId;
                activity.unrelateDetector();
                return;
            default:
                defaultZoneId = DefendZoneSettingListActivity.defaultZoneId;
                activity.unrelateDetector();
                return;
        }
    }
}
