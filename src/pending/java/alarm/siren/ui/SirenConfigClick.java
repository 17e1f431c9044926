/*
 * Click listener that forwards each click, with its view, to one of eleven SirenConfigActivity
 * handlers for the stored activity. The mode fixed in the constructor selects the handler, so each
 * instance always routes to the same one. Several instances with different modes can share one
 * activity.
 */
package alarm.siren.ui;

import android.view.View;

import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity;

/**
 * Routes the click to the activity handler selected by mode.
 */
public final class SirenConfigClick implements View.OnClickListener {

    public final int mode;
    public final SirenConfigActivity activity;

    public SirenConfigClick(SirenConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final void onClick(View view) {
        // Modes 0 to 9 map one-to-one onto the cases below; any value outside that range,
        // negatives included, reaches the zone handler.
        switch (mode) {
            case 0:
                SirenConfigActivity.onSoundAlarm(activity, view);
                return;
            case 1:
                SirenConfigActivity.onVolumeClick(activity, view);
                return;
            case 2:
                SirenConfigActivity.onBackClick(activity, view);
                return;
            case 3:
                SirenConfigActivity.onNameClick(activity, view);
                return;
            case 4:
                SirenConfigActivity.onDurationClick(activity, view);
                return;
            case 5:
                SirenConfigActivity.onLinkageClick(activity, view);
                return;
            case 6:
                SirenConfigActivity.onDeleteClick(activity, view);
                return;
            case 7:
                SirenConfigActivity.onSaveClick(activity, view);
                return;
            case 8:
                SirenConfigActivity.onModeClick(activity, view);
                return;
            case 9:
                SirenConfigActivity.onTestClick(activity, view);
                return;
            // Example: mode 10 and mode -1 both end up here.
            default:
                SirenConfigActivity.onZoneClick(activity, view);
                return;
        }
    }



}
