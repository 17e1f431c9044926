/*
 * Routes clicks in VoiceIntercomDialogFragment to its static handlers. Kind 0 goes to onMuteClick
 * and every other kind goes to onOverClick, each receiving the fragment and the clicked view.
 */
package app.alarm.handlers;

import android.view.View;

import hik.common.os.axalarmmodule.main.device.VoiceIntercomDialogFragment;

public final class VoiceIntercomClickListener implements View.OnClickListener {
    public final VoiceIntercomDialogFragment fragment;
    /**
     * Fixed for each listener, so the two actions need separate instances built with different
     * codes.
     */
    public final int kind;

    public VoiceIntercomClickListener(VoiceIntercomDialogFragment voiceIntercomDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = voiceIntercomDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            default: {
                VoiceIntercomDialogFragment.onOverClick(this.fragment, view);
                break;
            }
            case 0: {
                VoiceIntercomDialogFragment.onMuteClick(this.fragment, view);
            }
        }
    }
}
