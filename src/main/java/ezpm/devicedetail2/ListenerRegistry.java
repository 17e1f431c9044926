/*
 * Static set shared by all users of the class; it keeps its entries in insertion order and drops
 * duplicates.
 */
package ezpm.devicedetail2;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry {
    public static final LinkedHashSet entries = new LinkedHashSet<>();
}
