/*
 * Holds a cached bitmap with its extras map and byte size, each fixed once in the constructor.
 */
package ezpm.bitmapvalue;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final Map extras;
    public final int sizeBytes;

    public CachedBitmap(Bitmap bitmap, Map extras, int sizeBytes) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.sizeBytes = sizeBytes;
    }
}
