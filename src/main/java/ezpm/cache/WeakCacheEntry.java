/*
 * What putImage stores per key: a weak image reference, its extras, and a long size that orders
 * the key's list largest first.
 */
package ezpm.cache;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {
    public final WeakReference reference;
    public final Map extras;
    public final long size;

    public WeakCacheEntry(WeakReference reference, Map extras, long size) {
        this.reference = reference;
        this.extras = extras;
        this.size = size;
    }
}
