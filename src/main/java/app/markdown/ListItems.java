/*
 * Holds a run of list items with their delimiter and ordered and loose flags, links to a parent
 * and a previous list, and returns leading or trailing slices of the items.
 */
package app.markdown;

import java.util.ArrayList;
import java.util.List;

public final class ListItems {

    public ListItems(ArrayList items, char delimiter, boolean ordered, boolean loose, ListItems parent) {
        this.items = items;
        this.delimiter = delimiter;
        this.ordered = ordered;
        this.loose = loose;
        // size is fixed at construction and does not follow later changes to items.
        this.size = items.size();
        this.parent = parent;
    }

    public final List firstItems(int length) {
        ArrayList arrayList = this.items;
        if (length >= 1 && length <= arrayList.size()) {
            return arrayList.subList(0, length);
        }
        throw new IllegalArgumentException("length must be between 1 and " + arrayList.size() + ", was " + length);
    }

    /**
     * Returns a view backed by items, not a copy; with five items, lastItems(2) is subList(3, 5),
     * and 0 or 6 throws.
     */
    public final List lastItems(int length) {
        ArrayList arrayList = this.items;
        if (length >= 1 && length <= arrayList.size()) {
            return arrayList.subList(arrayList.size() - length, arrayList.size());
        }
        throw new IllegalArgumentException("length must be between 1 and " + arrayList.size() + ", was " + length);
    }

    public final char delimiter;
    public final ArrayList items;
    public final boolean loose;
    public final boolean ordered;

    public ListItems parent;
    public ListItems previous;
    public final int size;

}
