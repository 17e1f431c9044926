package app.audio;

import android.media.AudioManager;

import app.audio.manage.CustomAudioClearAction;
import ezpm.callbacks.ClickAction;
import ezpm.factory.DispatchFunction0;
import app.util4.AppLogger;

import kotlin.jvm.functions.Function0;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int kind;
    public final Object target;    // CustomAudioClearAction or Function0

    public AudioFocusListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        // Kind selects both the cast of target and the reaction, so a target of the wrong type
        // fails with ClassCastException.
        switch (this.kind) {
            case 0:
                CustomAudioClearAction clearAction = (CustomAudioClearAction) this.target;
                AppLogger.logDebug("RecordPlayer", "startRecord onAudioFocusChange: " + i);
                // -1 is AudioManager.AUDIOFOCUS_LOSS. Only a permanent loss stops recording;
                // transient losses are logged and nothing more.
                if (i == -1) {
                    RecordPlayer.stopRecord2((kotlin.jvm.functions.Function0) new DispatchFunction0(clearAction, 4));
                    return;
                }
                return;
            case 1:
                Function0 function0 = (Function0) this.target;
                AppLogger.logDebug("RecordPlayer", "startPlay onAudioFocusChange: " + i);
                // Same rule for playback: only a permanent loss stops it.
                if (i == -1) {
                    RecordPlayer.stopPlay2(new ClickAction(function0, 14));
                    return;
                }
                return;
            // The former default (media3's AudioFocusManager focus listener, R8 name a(AudioFocusManager, int)): that library's own
            // lambda, merged here by R8; nothing in the program builds it (RecordPlayer / QrPermissionCallback build kinds 1 and 0).
            default:
                throw new IllegalStateException("AudioFocusListener kind " + kind);
        }
    }
}
