/*
 * Holds one Kotlin lazy, computed by a LazyFactory on first access.
 */
package app.storage2;

import ezpm.imagesearch.LazyFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyFactories {
    public static final Lazy factory = LazyKt.lazy(new LazyFactory(28));
}
