/*
 * Runnable that calls one of two static methods on AudioBecomingNoisyManager with the stored
 * manager: kind 0 calls a, and any other kind calls b.
 */
package ezpm.audio4;

import androidx.media3.common.audio.AudioBecomingNoisyManager;

public final class AudioNoisyRunnable implements Runnable {
    public final AudioBecomingNoisyManager manager;
    public final int kind;

    public AudioNoisyRunnable(AudioBecomingNoisyManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AudioBecomingNoisyManager.a(manager);
        } else {
            AudioBecomingNoisyManager.b(manager);
        }
    }
}
