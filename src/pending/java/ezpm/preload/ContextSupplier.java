/*
 * Guava Supplier that stores a Context and a kind, and on get returns whatever the static library
 * method chosen by kind builds from that Context.
 */
package ezpm.preload;

import android.content.Context;

import androidx.media3.common.audio.AudioFocusManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class ContextSupplier implements Supplier {

    public final int kind;
    public final Context context;

    public ContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 go to DefaultPreloadManager.Builder, 2 to AudioFocusManager, and 3 to 7 to
        // ExoPlayer.Builder; any other kind, such as 8 or -1, reaches the default
        // ExoPlayer.Builder method.
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.a(context);
            case 1:
                return DefaultPreloadManager.Builder.d(context);
            case 2:
                return AudioFocusManager.b(context);
            case 3:
                return ExoPlayer.Builder.b(context);
            case 4:
                return ExoPlayer.Builder.e(context);
            case 5:
                return ExoPlayer.Builder.d(context);
            case 6:
                return ExoPlayer.Builder.u(context);
            case 7:
                return ExoPlayer.Builder.l(context);
            default:
                return ExoPlayer.Builder.k(context);
        }
    }
}
