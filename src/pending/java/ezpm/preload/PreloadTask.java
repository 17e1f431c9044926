/*
 * Runnable that, when run, passes its stored preload manager, media source and Guava Predicate
 * together to one of two static BasePreloadManager methods; kind 0 selects the first and every
 * other value the second.
 */
package ezpm.preload;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

import com.google.common.base.Predicate;

public final class PreloadTask implements Runnable {

    public final int kind;
    public final BasePreloadManager manager;
    public final MediaSource source;
    public final Predicate filter;

    public PreloadTask(BasePreloadManager manager, MediaSource source, Predicate predicate, int i) {
        this.kind = i;
        this.manager = manager;
        this.source = source;
        this.filter = predicate;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Fields are copied to locals declared in this case; the default branch reuses
                // those declarations, which Java allows because all switch cases share one scope.
                MediaSource source = this.source;
                Predicate predicate = this.filter;
                BasePreloadManager.a(manager, source, predicate);
                return;
            default:
                source = this.source;
                predicate = this.filter;
                BasePreloadManager.h(manager, source, predicate);
                return;
        }
    }
}
