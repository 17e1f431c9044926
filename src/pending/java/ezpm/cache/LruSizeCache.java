/*
 * Access-ordered map from keys to SizedCacheEntry values, whose summed sizes are tracked in
 * currentSize and held within a limit by trimToSize. Each eviction removes the least recently
 * accessed entry, subtracts its size and passes it to entryRemoved, which hands the image to the
 * owner's BitmapMemoryCache through putImage. A currentSize of -1 marks the total as unknown, and
 * size() then recomputes it.
 */
package ezpm.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class LruSizeCache {
    public long currentSize;
    public long maxSize;
    public final LinkedHashMap map;

    public final CachedNetCallback owner;

    public LruSizeCache(CachedNetCallback owner, long maxSize) {
        this.owner = owner;
        // Passing true orders iteration by access, so the first entry is the least recently used.
        map = new LinkedHashMap(0, 0.75f, true);
        this.maxSize = maxSize;
        if (maxSize <= 0L)
            throw new IllegalArgumentException("maxSize <= 0");
    }


    public final void entryRemoved(Object key, Object oldValue, SizedCacheEntry newValue) {
        SizedCacheEntry value = (SizedCacheEntry) oldValue;
        ((BitmapMemoryCache) owner.target).putImage((CacheKey) key, value.key, value.extras, value.size);
    }

    public final long size() {
        // Recomputes the total by summing safeSizeOf over every entry; an empty map gives 0.
        if (currentSize == -1) {
            long size = 0;
            for (Map.Entry o : (Set<Map.Entry>) map.entrySet()) {
                size += safeSizeOf(o.getKey(), o.getValue());
            }
            currentSize = size;
        }
        return currentSize;
    }

    public final long safeSizeOf(Object key, Object value) {
        try {
            long result = ((SizedCacheEntry) value).size;
            if (result < 0) {
                throw new IllegalStateException("sizeOf(" + key + ", " + value + ") returned a negative value: " + result);
            }
            return result;
        } catch (Exception throwable) {
            // Marks the total unknown before rethrowing, so the next size() recomputes it from the
            // map.
            this.currentSize = -1;
            throw throwable;
        }
    }

    public final void trimToSize(long maxSize) {
        while (true) {
            var size = size();
            if (size <= maxSize) {
                return;
            }
            if (!map.isEmpty()) {
                Map.Entry toEvict = (Map.Entry) CollectionsKt.first((Iterable) map.entrySet());
                Object key = toEvict.getKey();
                Object value = toEvict.getValue();
                map.remove(key);
                // Example: a total of 500 and an evicted entry of size 120 leave currentSize at
                // 380.
                this.currentSize = this.size() - this.safeSizeOf(key, value);
                entryRemoved(key, value, null);
            } else if (size() != 0) {
                throw new IllegalStateException("sizeOf() is returning inconsistent values");
            } else {
                return;
            }
        }
    }

}
