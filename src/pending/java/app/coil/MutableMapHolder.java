/*
 * Owns a mutable, insertion-ordered map: empty by default, or seeded from a HeadersProvider's
 * entries through Kotlin's toMutableMap.
 */
package app.coil;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MutableMapHolder {
    public final Map entries;

    public MutableMapHolder() {
        this.entries = new LinkedHashMap();
    }

    public MutableMapHolder(HeadersProvider headerProvider) {
        this.entries = MapsKt.toMutableMap(headerProvider.entries);
    }
}
