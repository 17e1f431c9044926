/*
 * Bitmap cache contract keyed by Coil's MemoryCache.Key: store with extras, look up, and trim by
 * level.
 */
package ezpm.bitmapvalue;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface StrongMemoryCache {

    void put(MemoryCache.Key key, Bitmap bitmap, Map map);

    BitmapValue get(MemoryCache.Key key);

    void trimMemory(int level);
}
