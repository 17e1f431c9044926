/*
 * Holds a strong and a weak memory cache together as one CacheValue, adding no behaviour of its
 * own.
 */
package ezpm.bitmapvalue;

public final class CacheHolder implements CacheValue {
    public final StrongMemoryCache strongCache;
    public final WeakMemoryCache weakCache;

    public CacheHolder(StrongMemoryCache strongCache, WeakMemoryCache weakCache) {
        this.strongCache = strongCache;
        this.weakCache = weakCache;
    }
}
