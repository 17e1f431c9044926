/*
 * Builds a two-way lookup between transport Priority values and small integer codes once, in a
 * static initializer. The HashMap is filled first and the SparseArray is derived from it, so the
 * two directions stay consistent, and each lookup throws on an unmapped input.
 */
package transport;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import ezpm.strings.TextUtils2;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final SparseArray priorityBySlot;
    public static final HashMap valueByPriority;

    static {
        final SparseArray<Priority> sparseArray = new SparseArray<>();
        priorityBySlot = sparseArray;
        final HashMap<Priority, Integer> hashMap = new HashMap<Priority, Integer>();
        valueByPriority = hashMap;
        // The codes are DEFAULT 0, VERY_LOW 1 and HIGHEST 2; no other Priority gets an entry.
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        final Iterator iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            final Priority priority = (Priority)iterator.next();
            // HashMap iteration order is unspecified, but SparseArray.append falls back to a
            // sorted insert when a key is not above the last one, so lookups by key still work.
            sparseArray.append((Integer) valueByPriority.get(priority), priority);
        }
    }

    public static int priorityToValue(final Priority obj) {
        final Integer n = (Integer) valueByPriority.get(obj);
        // The value is unboxed only after the null check, so a null or unmapped argument reaches
        // the exception instead.
        if (n != null) {
            return n;
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + obj);
    }

    public static Priority valueToPriority(final int n) {
        final Priority obj = (Priority) priorityBySlot.get(n);
        // For example, 1 gives VERY_LOW, while 3 or -1 has no slot and throws.
        if (obj == null) {
            throw new IllegalArgumentException(TextUtils2.concatIntToString(n, "Unknown Priority for value "));
        }
        return obj;
    }
}
