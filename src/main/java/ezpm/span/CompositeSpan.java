/*
 * Combines several span sources: it is clickable when any member is, and it produces all members'
 * spans in list order.
 */
package ezpm.span;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CompositeSpan implements SpanSource, Clickable {
    public final ArrayList spans = new ArrayList();

    @Override
    public final boolean isClickable() {
        ArrayList spans = this.spans;
        if (spans.isEmpty()) {
            return false;
        }
        Iterator it = spans.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            Object element = it.next();
            // Members that don't implement Clickable never make the composite clickable, and an
            // empty list gives false.
            if ((element instanceof Clickable) && ((Clickable) element).isClickable()) {
                return true;
            }
        }
    }

    @Override
    public final List newSpan() {
        Iterable sources = this.spans;
        Collection result = new ArrayList();
        for (Object source : sources) {
            // Every member must be a SpanSource or the cast throws; an empty list yields an empty
            // list.
            CollectionsKt.addAll(result, ((SpanSource) source).newSpan());
        }
        return (List) result;
    }
}
