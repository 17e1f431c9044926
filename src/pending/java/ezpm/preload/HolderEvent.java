/*
 * ListenerSet event carrying one MediaSourceHolder; each invoke passes that holder and the given
 * listener to one of two static BasePreloadManager methods, with kind 0 choosing the first and
 * every other value the second.
 */
package ezpm.preload;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class HolderEvent implements ListenerSet.Event {

    public final int kind;
    public final BasePreloadManager.MediaSourceHolder holder;

    public HolderEvent(BasePreloadManager.MediaSourceHolder mediaSourceHolder, int i) {
        this.kind = i;
        this.holder = mediaSourceHolder;
    }

    @Override
    public final void invoke(Object obj) {
        // The holder field is final, so each invoke passes the same holder.
        BasePreloadManager.MediaSourceHolder mediaSourceHolder = this.holder;
        switch (kind) {
            case 0:
                BasePreloadManager.f(mediaSourceHolder, (PreloadManagerListener) obj);
                return;
            default:
                BasePreloadManager.d(mediaSourceHolder, (PreloadManagerListener) obj);
                return;
        }
    }
}
