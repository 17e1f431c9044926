/*
 * Bitmap cache contract keyed by MemoryCache.Key whose put, unlike StrongMemoryCache's, also takes
 * the entry's size.
 */
package ezpm.bitmapvalue;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface WeakMemoryCache {

    void put(MemoryCache.Key key, Bitmap bitmap, Map map, int size);

    BitmapValue get(MemoryCache.Key key);

    void trimMemory(int level);
}
