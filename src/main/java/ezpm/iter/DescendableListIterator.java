/*
 * Adapts a list iterator into a plain Iterator that steps backwards: hasNext, next and remove map
 * onto hasPrevious, previous and remove of one list iterator created at construction.
 */
package ezpm.iter;

import java.util.Iterator;
import java.util.ListIterator;

import org.jsoup.helper.DescendableLinkedList;

// Walks the list backwards starting from the given index.
public final class DescendableListIterator implements Iterator {

    public final ListIterator iterator;

    /**
     * Starting at index i, the first next() returns element i-1; i equal to the list size walks
     * the whole list from last to first, and i of 0 yields nothing.
     */
    public DescendableListIterator(DescendableLinkedList list, int i) {
        iterator = list.listIterator(i);
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return iterator.previous();
    }

    @Override
    public final void remove() {
        // Removes the element last returned by next, since that is the one the underlying previous
        // call returned.
        iterator.remove();
    }
}
