/*
 * Orders pairs of ListItems and exposes a count plus prefix and suffix characters.
 */
package ezpm.comparison;

import app.markdown.ListItems;

public interface ItemComparator {

    int count();

    char getPrefix();

    char getSuffix();

    int compare(ListItems listItems, ListItems listItems2);
}
