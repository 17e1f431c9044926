/*
 * Runnable that hands its stored PreloadMediaSource to one of three static PreloadMediaSource
 * methods, picked by kind: 0, 1, or any other value.
 */
package ezpm.preload;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadMediaSourceTask implements Runnable {

    public final int kind;
    public final PreloadMediaSource source;

    public PreloadMediaSourceTask(PreloadMediaSource preloadMediaSource, int i) {
        this.kind = i;
        this.source = preloadMediaSource;
    }

    @Override
    public final void run() {
        // Each run calls exactly one method and returns; running the same task again repeats that
        // call.
        switch (kind) {
            case 0:
                PreloadMediaSource.b(source);
                return;
            case 1:
                PreloadMediaSource.c(source);
                return;
            default:
                PreloadMediaSource.d(source);
                return;
        }
    }
}
