/*
 * Shared Kotlin function that accepts a Throwable, discards it and always returns Unit.
 */
package app.selector2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreErrorHandler implements Function1<Throwable, Unit> {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    public Unit invoke(Throwable ignored) {
        return Unit.INSTANCE;
    }
}
