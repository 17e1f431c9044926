/*
 * Abstract base for mutable maps that adds nothing to Kotlin's AbstractMutableMap.
 */
package ezpm.collections2;

import kotlin.collections.AbstractMutableMap;

public abstract class MapBase extends AbstractMutableMap {
}
