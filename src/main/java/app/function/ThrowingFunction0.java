package app.function;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke never returns normally.
 */
public final class ThrowingFunction0 implements Function0 {
    @Override
    public final Object invoke() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
