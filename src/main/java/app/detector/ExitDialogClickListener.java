/*
 * Button handler for the leave-screen dialog of the camera-binding activity. Type 0 dismisses the
 * dialog and then either saves the binding or closes the screen; any other type only dismisses.
 */
package app.detector;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int eventType;
    public final DetectorBindCameraActivity activity;

    public ExitDialogClickListener(DetectorBindCameraActivity activity, int i) {
        this.eventType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DetectorBindCameraActivity activity;
        switch (eventType){
            case 0:
                activity = this.activity;
                // The dismiss is skipped once the activity is finishing.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                // When getToSave reports pending changes, bindCamera(0, null) runs instead of
                // closing; otherwise the result -1, Activity.RESULT_OK, is set before finish.
                if (activity.getToSave()) {
                    activity.bindCamera(0, null);
                } else {
                    activity.setResult(-1);
                    activity.finish();
                }
                return;
            default:
                activity = this.activity;
                if(!activity.isFinishing()) {
                    dialog.dismiss();
                }
        }
    }
}
