package ezpm.audio2;

import android.media.MediaPlayer;

/**
 * Rewinds the player when playback completes. Mode 0 is BeepPlayer's listener; any other mode is
 * ScanBeepPlayer's, which rewinds the same way.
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
                // ScanBeepPlayer's completion step: rewind to queue up the next beep.
                mediaPlayer.seekTo(0);
                return;
        }
    }
}
