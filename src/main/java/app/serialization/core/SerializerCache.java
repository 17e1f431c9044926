package app.serialization.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a shared concurrent map.
 */
public final class SerializerCache {
    /**
     * Map to store the cache entries.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
