/*
 * Wraps an existing Iterator as a Kotlin Sequence; every iterator() call returns that same stored
 * iterator.
 */
package ezpm.serial2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final Object source;

    public IteratorSequence(Iterator source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) this.source;
    }
}
