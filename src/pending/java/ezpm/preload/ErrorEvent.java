/*
 * ListenerSet event carrying one PreloadException; when it is invoked for a listener, the
 * exception and that listener go to one of two static BasePreloadManager methods, with kind 0
 * choosing the first and every other value the second.
 */
package ezpm.preload;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class ErrorEvent implements ListenerSet.Event {

    public final int kind;
    public final PreloadException exception;

    public ErrorEvent(PreloadException preloadException, int i) {
        this.kind = i;
        this.exception = preloadException;
    }

    @Override
    public final void invoke(Object obj) {
        PreloadException exception = this.exception;
        switch (kind) {
            case 0:
                // A listener that is not a PreloadManagerListener fails this cast with
                // ClassCastException.
                BasePreloadManager.b(exception, (PreloadManagerListener) obj);
                return;
            default:
                BasePreloadManager.g(exception, (PreloadManagerListener) obj);
                return;
        }
    }
}
