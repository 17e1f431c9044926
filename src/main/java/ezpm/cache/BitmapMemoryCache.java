/*
 * Holds images under cache keys through weak references only, so an entry stops yielding a value
 * once its referent is garbage collected. Each key maps to a list kept largest size first, and get
 * returns the first bitmap in a key's list that is still reachable. get, put and putImage advance
 * the shared putCount, and every eleventh call sweeps cleared references from all lists;
 * trimMemory can force the same sweep. The sweep methods are unsynchronized and run under the lock
 * of the synchronized method that calls them.
 */
package ezpm.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import ezpm.bitmapvalue.BitmapEntry;
import ezpm.bitmapvalue.BitmapValue;
import ezpm.bitmapvalue.WeakMemoryCache;
import app.coil.SizedDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class BitmapMemoryCache implements WeakMemoryCache {
    /**
     * The check putCount++ >= 10 tests the old value: after a reset, calls one to ten see 0 to 9,
     * and the eleventh sweeps, which sets the count back to 0.
     */
    public int putCount;

    public final LinkedHashMap entries;


    /**
     * A missing key returns null without advancing putCount. Cleared entries are skipped, not
     * removed, so for [A cleared, B live, C live] the result is B with B's extras, the largest
     * live one.
     */
    @Override
    public synchronized BitmapValue get(MemoryCache.Key key) {
        ArrayList list = (ArrayList) entries.get(key);
        if (list == null) {
            return null;
        }

        BitmapValue result = null;
        int i = 0;

        for (int size = list.size(); i < size; i++) {
            BitmapEntry entry = (BitmapEntry) list.get(i);

            Bitmap bitmap = (Bitmap) entry.reference.get();
            result = bitmap != null ? new BitmapValue(bitmap, entry.extras) : null;

            if (result != null) {
                break;
            }
        }

        if (this.putCount++ >= 10) {
            removeCollectedBitmaps();
        }
        return result;
    }

    public BitmapMemoryCache(int variant) {
        putCount = 0;
        switch (variant) {
            case 1:
                entries = new LinkedHashMap<>();
                return;
            default:
                entries = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Lists of zero or one entry are dropped whole when nothing live remains; longer lists are
     * compacted in place and dropped if emptied. Live entries are never evicted.
     */
    public void removeCollectedBitmaps() {
        this.putCount = 0;

        final Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            ArrayList list = (ArrayList) iterator.next();

            if (list.size() <= 1) {
                BitmapEntry first = (BitmapEntry) CollectionsKt.firstOrNull(list);
                Bitmap bitmap = (
                        first != null && first.reference != null ?
                                (Bitmap) first.reference.get() :
                                null
                );

                if(bitmap == null) {
                    iterator.remove();
                }
            } else {
                // Each removal shifts the remaining entries one index to the left.
                int size = list.size();
                int j = 0;
                // Example: for [a cleared, b live, c cleared], j=0 removes index 0 and sets
                // removed=1; j=1 reads index 0, which is b, and keeps it; j=2 reads index 1, which
                // is c, and removes it, leaving [b].
                for (int removed = 0; j < size; j++) {
                    final BitmapEntry entry = (BitmapEntry) list.get(j - removed);
                    if (entry.reference.get() == null) {
                        list.remove(j - removed);
                        removed++;
                    }
                }
                if (list.isEmpty()) iterator.remove();
            }
        }
    }

    /**
     * Sweeps WeakCacheEntry lists the same way but checks putCount itself, so only every eleventh
     * call does any work.
     */
    public void removeCollectedEntries() {
        if(this.putCount++ >= 10) {
            this.putCount = 0;

            final Iterator iterator = this.entries.values().iterator();
            while (iterator.hasNext()) {
                ArrayList list = (ArrayList) iterator.next();

                if (list.size() <= 1) {
                    WeakCacheEntry first = (WeakCacheEntry) CollectionsKt.firstOrNull(list);
                    SizedDrawable drawable = (SizedDrawable) (
                            first != null && first.reference != null ?
                                    first.reference.get() :
                                    null
                    );

                    if(drawable == null) {
                        iterator.remove();
                    }
                } else {
                    // Each removal shifts the remaining entries one index to the left.
                    int size = list.size();
                    int j = 0;
                    for (int removed = 0; j < size; j++) {
                        final WeakCacheEntry entry = (WeakCacheEntry) list.get(j - removed);
                        if (entry.reference.get() == null) {
                            list.remove(j - removed);
                            removed++;
                        }
                    }
                    if (list.isEmpty()) iterator.remove();
                }
            }
        }
    }

    /**
     * The new entry goes before the first entry whose size is not larger, so among equal sizes the
     * newest comes first; if that entry already holds this bitmap, it is replaced instead.
     * Example: with sizes [300, 200, 100], a new bitmap of size 200 gives [300, 200 new, 200,
     * 100].
     */
    @Override
    public synchronized void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int size) {
        ArrayList list = (ArrayList) entries.get(key);
        if(list == null) {
            list = new ArrayList<>();
            entries.put(key, list);
        }

        final int identityHashCode = System.identityHashCode(bitmap);
        final BitmapEntry entry = new BitmapEntry(identityHashCode, new WeakReference(bitmap), extras, size);

        // Entries stay sorted by size, largest first.
        int count = list.size();
        int i = 0;
        while (true) {
            if (i >= count) {
                list.add(entry);
                break;
            }
            final BitmapEntry existing = (BitmapEntry) list.get(i);
            if (size < existing.size) {
                i++;
                continue;
            }
            // The identity hash is a quick first test, and the referent comparison confirms the
            // very same object.
            if (existing.identityHash == identityHashCode && existing.reference.get() == bitmap) {
                list.set(i, entry);
            } else {
                list.add(i, entry);
            }
            break;
        }

        if (this.putCount++ >= 10) {
            removeCollectedBitmaps();
        }
    }

    /**
     * Uses the same ordering and replace rule as put but matches on the referent alone; the sweep
     * counter is checked inside removeCollectedEntries.
     */
    public synchronized void putImage(CacheKey key, SizedDrawable bitmap, Map extras, long size) {
        ArrayList list;
        list = (ArrayList) entries.get(key);
        if(list == null) {
            list = new ArrayList<>();
            entries.put(key, list);
        }

        final WeakCacheEntry entry = new WeakCacheEntry(new WeakReference<>(bitmap), extras, size);

        if (list.isEmpty()) {
            list.add(entry);
        } else {
            boolean inserted = false;
            int i = 0;
            for (int size2 = list.size(); i < size2; i++) {
                final WeakCacheEntry cacheEntry = (WeakCacheEntry) list.get(i);
                if (size >= cacheEntry.size) {
                    if (cacheEntry.reference.get() == bitmap) {
                        list.set(i, entry);
                    } else {
                        list.add(i, entry);
                    }
                    inserted = true;
                    break;
                }
            }
            if (!inserted) {
                list.add(entry);
            }
        }

        this.removeCollectedEntries();

    }

    /**
     * Levels below 10 and exactly 20 skip the sweep; others, such as 15 or 40, run it.
     */
    @Override
    public synchronized void trimMemory(int level) {
        if(level < 10 || level == 20) return;
        removeCollectedBitmaps();
    }

}
