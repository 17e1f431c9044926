/*
 * Holds one mutable, raw-typed list that starts empty for each new instance.
 */
package ezpm.richtext;

import java.util.ArrayList;

public final class ItemListHolderImpl implements ItemListHolder {
    public final ArrayList items = new ArrayList<>();
}
