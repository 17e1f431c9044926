/*
 * Immutable holder for a list of items with a title and sorted and hidden flags; the constructor
 * takes them as items, title, sorted, hidden.
 */
package ezpm.config2;

import java.util.List;

public final class ListingOptions {
    public final List items;
    public final boolean sorted;
    public final boolean hidden;
    public final String title;

    public ListingOptions(List list, String str, boolean sort, boolean hidden) {
        this.items = list;
        this.sorted = sort;
        this.hidden = hidden;
        this.title = str;
    }
}
