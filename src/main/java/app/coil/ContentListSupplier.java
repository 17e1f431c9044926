/*
 * Flattens one pending list of a ContentHolder into a new ArrayList. Each element is invoked as a
 * Function0 that returns a List, and those lists are appended in order. Kind 0 works on
 * pendingDecorations and any other kind on pendingFooters. Afterwards the drained field is set to
 * an empty list, so a second invoke returns an empty list.
 */
package app.coil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ContentListSupplier implements Function0 {
    public final int kind;
    public final ContentHolder owner;

    public ContentListSupplier(ContentHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ContentHolder holder = owner;
                List pending = holder.pendingDecorations;
                ArrayList list = new ArrayList();
                int size = ((Collection) pending).size();
                for (int i = 0; i < size; i++) {
                    // An element that is not a Function0, or one whose result is not a List,
                    // throws ClassCastException. For example, suppliers yielding [a, b] and then
                    // [c] give [a, b, c].
                    CollectionsKt.addAll(list, (Iterable) (List) ((Function0) pending.get(i)).invoke());
                }
                // The reset happens only after every supplier has run; if one throws, the pending
                // list is left as it was.
                holder.pendingDecorations = CollectionsKt.emptyList();
                return list;
            }
            default: {
                ContentHolder holder = owner;
                List pending = holder.pendingFooters;
                ArrayList list = new ArrayList();
                int size = ((Collection) pending).size();
                for (int i = 0; i < size; i++) {
                    CollectionsKt.addAll(list, (Iterable) (List) ((Function0) pending.get(i)).invoke());
                }
                holder.pendingFooters = CollectionsKt.emptyList();
                return list;
            }
        }
    }
}
