package ezpm.audio2;

import android.media.MediaPlayer;

import hik.common.os.axalarmmodule.common.qrcode.ScanBeepPlayer;

/**
 * Rewinds the player when playback completes. Mode 0 seeks to the start directly; any other mode
 * hands off to ScanBeepPlayer.
 */
public final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;

    public BeepCompletionListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                mediaPlayer.seekTo(0);
                return;
            default:
                ScanBeepPlayer.rewindPlayer(mediaPlayer);
                return;
        }
    }
}
