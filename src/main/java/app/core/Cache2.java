/*
 * Holds one process-wide concurrent map, created at class load.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Cache2 {

    public static final ConcurrentHashMap<String, Object> CACHE;

    static {
        CACHE = new ConcurrentHashMap<>(64);
    }
}
