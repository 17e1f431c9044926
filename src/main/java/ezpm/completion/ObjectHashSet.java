/*
 * Keeps a set of Disposable values in an open-addressing table with linear probing, storing equal
 * values once. add probes from the spread hash and doubles the table at the threshold, and
 * shiftBack deletes by pulling later entries of the same run back into the gap.
 */
package ezpm.completion;

import io.reactivex.disposables.Disposable;

public final class ObjectHashSet {
    public int mask;
    public int size;
    public int threshold;
    public Object[] table;

    /**
     * Reads table and mask as they stand, so they must already hold a power-of-two array and its
     * length minus one before the first call.
     */
    public final void add(Disposable value) {
        Object[] values = this.table;
        int mask = this.mask;
        // golden-ratio hash spreading, then linear probing
        int h = value.hashCode() * -1640531527;
        int spread = h ^ (h >>> 16);
        int pos = mask & spread;
        Object it = values[pos];
        if (it != null) {
            if (it.equals(value)) {
                return;
            }
            while (true) {
                pos = (pos + 1) & mask;
                it = values[pos];
                if (it == null) {
                    break;
                }
                if (it.equals(value)) {
                    return;
                }
            }
        }
        values[pos] = value;
        int s = this.size + 1;
        this.size = s;
        // Example: with 16 slots and a threshold of 12, the add that brings size to 12 grows the
        // table to 32 slots with mask 31 and threshold 24.
        if (s >= this.threshold) {
            // grow to twice the capacity and reinsert every entry
            Object[] oldTable = this.table;
            int capacity = oldTable.length;
            int newCapacity = capacity << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            // Scans the old table downward from its end and stops after size filled slots, the new
            // value included, so size must equal the number of non-null slots.
            int oldPos = capacity;
            while (true) {
                int remaining = s - 1;
                if (s == 0) {
                    break;
                }
                Object entry;
                do {
                    oldPos--;
                    entry = oldTable[oldPos];
                } while (entry == null);
                int h2 = entry.hashCode() * -1640531527;
                int pos2 = (h2 ^ (h2 >>> 16)) & newMask;
                while (newTable[pos2] != null) {
                    pos2 = (pos2 + 1) & newMask;
                }
                newTable[pos2] = oldTable[oldPos];
                s = remaining;
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = newTable;
        }
    }

    /**
     * pos must be the slot of the entry being removed and mask the table mask; size drops by one
     * at once.
     */
    public final void shiftBack(int pos, int mask, Object[] values) {
        this.size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                Object entry = values[next];
                if (entry == null) {
                    values[pos] = null;
                    return;
                }
                int hi = entry.hashCode() * -1640531527;
                int home = (hi ^ (hi >>> 16)) & mask;
                // move the entry into the freed slot when its home slot lies cyclically outside (pos, next]
                if (pos <= next ? pos >= home || home > next : pos >= home && home > next) {
                    values[pos] = entry;
                    // The moved entry's old slot becomes the new gap, and the outer loop resumes
                    // probing just after it.
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }
}
