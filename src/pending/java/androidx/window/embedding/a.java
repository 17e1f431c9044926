/*
 * Adapts a Consumer to one of three callbacks, chosen by the int given at construction. 0 forwards
 * the accepted value to the embedded-activity-window-info callback and 1 to the overlay-info
 * callback. Any other value forwards it to the split-info-list callback. Each callback gets the
 * stored DownloadScope, and the value is cast to the type that callback expects.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import ezpm.download.DownloadScope;

import java.util.List;

public final class a implements Consumer {
    public final int a;
    public final DownloadScope b;

    public a(DownloadScope downloadScope, int i) {
        this.a = i;
        this.b = downloadScope;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.a;
        DownloadScope downloadScope = this.b;
        switch (i) {
            case 0:
                ActivityEmbeddingController$embeddedActivityWindowInfo$1.f(downloadScope, (EmbeddedActivityWindowInfo) obj);
                return;
            case 1:
                OverlayController$overlayInfo$1.e(downloadScope, (OverlayInfo) obj);
                return;
            default:
                SplitController$splitInfoList$1.f(downloadScope, (List) obj);
                return;
        }
    }
}
