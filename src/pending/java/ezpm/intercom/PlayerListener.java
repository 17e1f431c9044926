/*
 * Bridges media player callbacks to static handlers on a PlayCore. One object implements every
 * listener interface and forwards each event along with the core it was built with. Only display
 * and render events depend on kind, and they read it differently, so one kind value picks a
 * display handler and a render handler together.
 */
package ezpm.intercom;

import com.ez.player.EZMediaPlayer;
import com.cydalin.stream.core.PlayCore;

public final class PlayerListener implements EZMediaPlayer.OnDisplayListener, EZMediaPlayer.OnRenderListener, EZMediaPlayer.OnDelayListener, EZMediaPlayer.OnInfoListener, EZMediaPlayer.OnErrorListener, EZMediaPlayer.OnCompletionListener, EZMediaPlayer.OnEZAdditionalInfoListener {
    public final int kind;
    public final PlayCore core;

    public PlayerListener(PlayCore playCore, int kind) {
        this.kind = kind;
        this.core = playCore;
    }

    @Override // com.ez.player.EZMediaPlayer.OnEZAdditionalInfoListener
    public void onAdditionalInfo(EZMediaPlayer.CydaLinPrivateInfo cydaLinPrivateInfo) {
        PlayCore.onPrivateInfo(this.core, cydaLinPrivateInfo);
    }

    @Override // com.ez.player.EZMediaPlayer.OnCompletionListener
    public void onCompletion(EZMediaPlayer player) {
        PlayCore.onPlayComplete(this.core, player);
    }

    @Override // com.ez.player.EZMediaPlayer.OnDelayListener
    public void onDelay(EZMediaPlayer player, float f) {
        PlayCore.onPlayDelay2(this.core, player, f);
    }

    @Override // com.ez.player.EZMediaPlayer.OnDisplayListener
    public void onDisplay(byte[] data, int i, int i2, int i3, int i4) {
        // Kind 0 goes to onDisplayCallback; 1 and every other value go to onDisplayData.
        switch (this.kind) {
            case 0:
                PlayCore.onDisplayCallback(this.core, data, i, i2, i3, i4);
                return;
            default:
                PlayCore.onDisplayData(this.core, data, i, i2, i3, i4);
                return;
        }
    }

    @Override // com.ez.player.EZMediaPlayer.OnErrorListener
    public boolean onError(EZMediaPlayer player, EZMediaPlayer.MediaError what, int i) {
        // The boolean from the core goes back to the player unchanged.
        return PlayCore.onMediaError(this.core, player, what, i);
    }

    @Override // com.ez.player.EZMediaPlayer.OnInfoListener
    public boolean onInfo(EZMediaPlayer player, EZMediaPlayer.MediaInfo what, int i) {
        // As with errors, the core's boolean is returned to the player as is.
        return PlayCore.onMediaInfo(this.core, player, what, i);
    }

    @Override // com.ez.player.EZMediaPlayer.OnRenderListener
    public void onRender(int i, int i2, int i3) {
        // Here kind 1 selects onSimpleDisplayCallback and every other value, including 0, selects
        // onSimpleDisplay. So kind 0 pairs onDisplayCallback with onSimpleDisplay, and kind 1
        // pairs onDisplayData with onSimpleDisplayCallback.
        switch (this.kind) {
            case 1:
                PlayCore.onSimpleDisplayCallback(this.core, i, i2, i3);
                return;
            default:
                PlayCore.onSimpleDisplay(this.core, i, i2, i3);
                return;
        }
    }
}
