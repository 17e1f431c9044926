package app.markdown;

import java.util.ArrayList;
import java.util.List;

public final class ListItems {

    public ListItems(ArrayList arrayList, char c, boolean z, boolean z2, ListItems listItems) {
        this.items = arrayList;
        this.delimiter = c;
        this.ordered = z;
        this.loose = z2;
        this.size = arrayList.size();
        this.parent = listItems;
    }

    public final List firstItems(int i) {
        ArrayList arrayList = this.items;
        if (i >= 1 && i <= arrayList.size()) {
            return arrayList.subList(0, i);
        }
        throw new IllegalArgumentException("length must be between 1 and " + arrayList.size() + ", was " + i);
    }

    public final List lastItems(int i) {
        ArrayList arrayList = this.items;
        if (i >= 1 && i <= arrayList.size()) {
            return arrayList.subList(arrayList.size() - i, arrayList.size());
        }
        throw new IllegalArgumentException("length must be between 1 and " + arrayList.size() + ", was " + i);
    }

    public final char delimiter;
    public final ArrayList items;
    public final boolean loose;
    public final boolean ordered;

    public ListItems parent;
    public ListItems previous;
    public final int size;

}
