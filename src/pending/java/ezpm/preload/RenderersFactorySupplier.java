/*
 * Guava Supplier holding one RenderersFactory; each get returns the result of a static library
 * method chosen by kind, with kind 0 going to DefaultPreloadManager.Builder and kinds 1 to 3 going
 * to three ExoPlayer.Builder methods.
 */
package ezpm.preload;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier {

    public final int kind;
    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier(RenderersFactory renderersFactory, int i) {
        this.kind = i;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.e(renderersFactory);
            case 1:
                return ExoPlayer.Builder.a(renderersFactory);
            case 2:
                return ExoPlayer.Builder.f(renderersFactory);
            case 3:
                return ExoPlayer.Builder.q(renderersFactory);
            // Every kind outside 0 to 3, negatives included, reaches this fifth method.
            default:
                return ExoPlayer.Builder.n(renderersFactory);
        }
    }
}
