package ezpm.bitmapvalue;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One weakly held bitmap of the memory cache: the bitmap's identity hash (a cheap pre-check before
 * comparing the referent), the reference itself, its extras and its size.
 */
public final class BitmapEntry {
    public final int identityHash;
    public final WeakReference reference;
    public final Map extras;
    public final int size;

    public BitmapEntry(int identityHash, WeakReference reference, Map extras, int size) {
        this.identityHash = identityHash;
        this.reference = reference;
        this.extras = extras;
        this.size = size;
    }
}
