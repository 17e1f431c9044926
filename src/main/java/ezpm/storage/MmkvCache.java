/*
 * Keeps one insertion-ordered map in a static field, shared across the whole process.
 */
package ezpm.storage;

import java.util.LinkedHashMap;

public abstract class MmkvCache {
    public static final LinkedHashMap stores = new LinkedHashMap<>();

    static {
        new LinkedHashMap<>();
    }
}
