/*
 * Wraps one HashMap, assigned once; the map stays mutable.
 */
package ezpm.cache2;

import java.util.HashMap;

public final class HashMapHolder {
    public final HashMap map;

    public HashMapHolder(HashMap map) {
        this.map = map;
    }
}
