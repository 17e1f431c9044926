/*
 * Guava Supplier that passes its stored LoadControl to one of three static library methods chosen
 * by kind: 0 goes to DefaultPreloadManager.Builder, while 1 and any other value go to two
 * different ExoPlayer.Builder methods.
 */
package ezpm.preload;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {

    public final int kind;
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl, int i) {
        this.kind = i;
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        // Unlisted kinds fall through to the default branch.
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.c(loadControl);
            case 1:
                return ExoPlayer.Builder.g(loadControl);
            default:
                return ExoPlayer.Builder.v(loadControl);
        }
    }
}
