/*
 * Value type that LruSizeCache reads back: a SizedDrawable, its extras and a long size, which
 * safeSizeOf rejects when negative.
 */
package ezpm.cache;

import app.coil.SizedDrawable;

import java.util.Map;

public final class SizedCacheEntry  {
    public final SizedDrawable key;
    public final Map extras;
    public final long size;

    public SizedCacheEntry(SizedDrawable key, Map extras, long size) {
        this.key = key;
        this.extras = extras;
        this.size = size;
    }
}
