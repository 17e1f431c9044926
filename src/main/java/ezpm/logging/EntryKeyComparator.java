/*
 * Compares Map.Entry objects by casting each key to String and using Kotlin's compareValues, which
 * puts null keys first; a non-String key throws ClassCastException.
 */
package ezpm.logging;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

// Orders map entries by their String keys.
public final class EntryKeyComparator implements Comparator {

    public EntryKeyComparator() {
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues((String)((Map.Entry)o).getKey(), (String)((Map.Entry)o2).getKey());
    }
}
