/*
 * setMaxSize changes the limit on the LruSizeCache found in cache.callback and trims to it at
 * once, under a private lock.
 */
package ezpm.cache;

import kotlin.Unit;

public final class CacheTrimmer {

    public final java.lang.Object lock;
    public final BitmapMemoryCache memoryCache;
    public final CachedNetCallback cache;

    public CacheTrimmer(CachedNetCallback cache, BitmapMemoryCache memoryCache) {
        this.cache = cache;
        this.memoryCache = memoryCache;
        lock = new java.lang.Object();
    }

    /**
     * A negative limit evicts every entry, and 0 keeps only zero-size ones, because trimToSize
     * runs until the total fits or the map is empty.
     */
    public final void setMaxSize(long maxSizeBytes) {
        synchronized (lock) {
            LruSizeCache sizeCache = (LruSizeCache) this.cache.callback;
            sizeCache.maxSize = maxSizeBytes;
            sizeCache.trimToSize(maxSizeBytes);
            Unit unitw = Unit.INSTANCE;
        }
    }

}
