// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
// The member names are the ones the code uses. Nothing in this stand-in creates a player.
package com.ryanheise.just_audio;

import android.os.Handler;
import android.os.Looper;
import androidx.media3.exoplayer.ExoPlayer;
import java.util.Random;

/** One audio player: the ExoPlayer it drives (y) and the main-thread handler it polls on (D). */
public class AudioPlayer {
    public static final Random F = new Random();

    public ExoPlayer y;
    /** The buffered position last reported. */
    public long g;
    public final Handler D = new Handler(Looper.getMainLooper());

    /** Reports the player's state; here that records the buffered position as reported. */
    public void b() {
        if (y != null) {
            g = y.getBufferedPosition();
        }
    }

    /** Whether the state changed since it was last reported. */
    public boolean J() {
        return y != null && y.getBufferedPosition() != g;
    }

    /** A listener of the player that keeps its owner in this$0. */
    public static final class ObserverRenderer {
        public final AudioPlayer this$0;

        public ObserverRenderer(AudioPlayer owner) {
            this.this$0 = owner;
        }
    }
}
