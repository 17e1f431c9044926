/*
 * Process-wide map shared through one static field; its contents stay mutable.
 */
package app.registry2;

import java.util.HashMap;

public abstract class RegistryCache {
    public static final HashMap registry = new HashMap<>();
}
