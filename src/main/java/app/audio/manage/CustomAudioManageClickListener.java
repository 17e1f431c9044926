/*
 * A click handler whose behaviour is fixed by a mode given at construction. Mode 0 asks the
 * fragment for the microphone permission, and every other mode shows a reminder dialog with a
 * single confirm button.
 */
package app.audio.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.qrcode.QrPermissionCallback;
import com.hikvision.hikconnect.audioprocess.R;
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment;
import ezpm.dialog8.DialogButtonListener;

public final class CustomAudioManageClickListener implements View.OnClickListener {

    /**
     * 0 requests RECORD_AUDIO. Any other value, not just 1, falls through to the dialog branch.
     */
    public final int mode;
    public final CustomAudioManageFragment fragment;

    public CustomAudioManageClickListener(CustomAudioManageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                // The permission result is delivered to a QrPermissionCallback bound to this same
                // fragment.
                fragment.requestPermissionsWithCallback(new QrPermissionCallback(fragment, 3), "android.permission.RECORD_AUDIO");
                break;

            default:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context c = fragment.requireContext();
                (new AlertDialog.Builder(c)).setTitle(R.string.voice_remind).setMessage(R.string.voice_remind_tips).setPositiveButton(R.string.hc_btn_ensure, new DialogButtonListener(29)).create().show();
                break;
        }
    }
}
