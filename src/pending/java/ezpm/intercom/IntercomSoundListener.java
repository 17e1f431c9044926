/*
 * Forwards voice-talk callbacks to an intercom core. Loudness reports always go to one relay,
 * while low-sound tips go to one of two relays picked by kind.
 */
package ezpm.intercom;

import com.ez.player.EZVoiceTalk;
import com.cydalin.stream.core.IntercomCore;

public final class IntercomSoundListener implements EZVoiceTalk.OnSoundPlayedListener, EZVoiceTalk.OnLoudnessListener {
    public final int kind;
    public final IntercomCore core;

    public IntercomSoundListener(IntercomCore intercomCore, int i) {
        this.kind = i;
        this.core = intercomCore;
    }

    @Override // com.ez.player.EZVoiceTalk.OnLoudnessListener
    public void onReportLoudness(float f) {
        IntercomCore.relaySoundLoudness(this.core, f);
    }

    @Override // com.ez.player.EZVoiceTalk.OnSoundPlayedListener
    public void onSoundLowTip(float f) {
        // Kind 0 uses relayStartVoiceLow; every other kind uses relayVoiceLow.
        switch (this.kind) {
            case 0:
                IntercomCore.relayStartVoiceLow(this.core, f);
                return;
            default:
                IntercomCore.relayVoiceLow(this.core, f);
                return;
        }
    }
}
