package ezpm.collection;

import java.util.List;

/**
 * Reads a list element counted from the list's end.
 */
public final class ListHelper {

    private ListHelper() {
    }

    /**
     * The element {@code offset} places from the end: offset 1 is the last element.
     */
    public static Object getFromEnd(int offset, List<?> list) {
        return list.get(list.size() - offset);
    }
}
