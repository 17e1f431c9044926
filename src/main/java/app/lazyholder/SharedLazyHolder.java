/*
 * Holds a static Lazy whose value LazyFactory(22) computes once, on first access.
 */
package app.lazyholder;

import ezpm.imagesearch.LazyFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedLazyHolder {
    public static final Lazy instance = LazyKt.lazy(new LazyFactory(22));
}
