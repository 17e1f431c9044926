/*
 * Holds a Kotlin Lazy that calls ChildSerializersSupplier(10) once, synchronized, on first access
 * rather than at class load.
 */
package ezpm.logging;

import kotlin.Lazy;
import kotlin.LazyKt;

import ezpm.dtoprovider.ChildSerializersSupplier;

public abstract class LazyDefaults {

    public static final Lazy lazyValue;
    static {
        lazyValue = LazyKt.lazy(new ChildSerializersSupplier(10));
    }
}
