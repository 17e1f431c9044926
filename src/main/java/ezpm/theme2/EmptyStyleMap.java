/*
 * Holds one shared, empty, read-only Kotlin map for callers that need a style map with no entries.
 */
package ezpm.theme2;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class EmptyStyleMap {
    public static final Map emptyMap = MapsKt.emptyMap();
}
