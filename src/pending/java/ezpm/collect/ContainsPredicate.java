/*
 * Function1 that tests an item against a stored collection, with mode choosing the test. Mode 4
 * uses Collection.contains directly, while modes 0 to 3 and 5 and above delegate to static
 * helpers.
 */
package ezpm.collect;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt$minus$3;

public final class ContainsPredicate implements Function1 {
    public final int mode;
    public final Collection collection;

    public ContainsPredicate(Collection collection, int mode) {
        this.mode = mode;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object item) {
        boolean result;
        switch (this.mode) {
            case 0:
                result = SequencesKt___SequencesKt$minus$3.a(this.collection, item);
                break;
            case 1:
                result = AbstractPersistentList.e(this.collection, item);
                break;
            case 2:
                result = AbstractPersistentList.c(this.collection, item);
                break;
            case 3:
                result = PersistentVectorBuilder.b(this.collection, item);
                break;
            case 4:
                result = this.collection.contains(item);
                break;
            case 5:
                // The item is cast to List here and to Set in the default branch, so any other
                // item type throws ClassCastException before delegating.
                result = SnapshotStateList.h(this.collection, (List)item);
                break;
            // Every mode outside 0 to 5 lands here, not only 6.
            default:
                result = SnapshotStateSet.e(this.collection, (Set)item);
        }
        // The boolean is boxed to Boolean because invoke returns Object.
        return result;
    }
}
