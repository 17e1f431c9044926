/*
 * A shared Lazy that runs Function0Dispatcher(11) once, on first access.
 */
package ezpm.accountui;

import ezpm.callbacks.Function0Dispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy lazy = LazyKt.lazy(new Function0Dispatcher(11));
}
