package app.serialization.core;

import java.util.Set;

/**
 * Exposes a set of entries.
 */
public interface SerializerRegistry {
    /**
     * Returns the set of entries.
     *
     * @return The set of entries.
     */
    Set getRegisteredClasses();
}
