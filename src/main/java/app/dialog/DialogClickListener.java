/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 locks the target
 * activity to landscape or reverse landscape, depending on the device angle, and stores that
 * choice under "orientation". Any other kind deletes the audio file behind one list item of an
 * audio-management fragment and reloads its list. Both paths then dismiss the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import ezpm.pcm.PcmModel;
import app.callback6.AccountPrefs;

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment;


import java.io.File;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Builds the kind 0 orientation variant, where degree is the sensor angle OrientationListener
     * saw when it offered the prompt.
     */
    public DialogClickListener(Activity activity, int degree) {
        this.kind = 0;
        this.value = degree;
        this.target = activity;
    }

    /**
     * Any kind but 0 expects a CustomAudioManageFragment target, with value as an item index.
     */
    public DialogClickListener(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                // Uses the same threshold as OrientationListener: 46 to 135 gives 8, Android's
                // reverse landscape, and anything higher gives 0, landscape. For example, 90 gives
                // 8 and 270 gives 0.
                if (value <= 135) {
                    activity.setRequestedOrientation(8);
                    AccountPrefs.getInstance().putInt2(8, "orientation");
                } else {
                    activity.setRequestedOrientation(0);
                    AccountPrefs.getInstance().putInt2(0, "orientation");
                }
                dialogInterface.dismiss();
                break;
            // kind 1: its body stands inline in AppCommonWidgetImpl.showTipDialog's button listener; nothing builds it
            default:
                CustomAudioManageFragment customAudioManageFragment = (CustomAudioManageFragment) target;
                String audioFilePath = ((PcmModel) customAudioManageFragment.getAdapter().getItems().get(value)).getFilePath();
                // The boolean that delete returns is ignored, so a file that cannot be removed
                // still leads to a reload.
                new File(audioFilePath).delete();
                customAudioManageFragment.loadData();
                dialogInterface.dismiss();
                break;
        }
    }
}
