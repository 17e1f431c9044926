/*
 * Holds a Kotlin Lazy whose value, from a LazyValueProvider given this instance, is made on first
 * access and then cached.
 */
package ezpm.databinding;

import app.lazy.LazyValueProvider;
import ezpm.config.Initializer;
import ezpm.hppapi.HostBridge;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeferredInitializer implements Initializer, HostBridge {
   public final Lazy lazyDelegate = LazyKt.lazy(new LazyValueProvider(this));
}
