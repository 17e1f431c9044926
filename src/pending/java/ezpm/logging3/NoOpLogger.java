/*
 * Shared singleton logger whose every overload returns at once; in the supplier form the supplier
 * is never invoked, so no message is built.
 */
package ezpm.logging3;

import java.util.function.Supplier;

/**
 * A {@link Logger2} that does nothing.
 */
public final class NoOpLogger implements Logger2 {
    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public void log() {
    }

    @Override
    public void log(final String message) {
    }

    @Override
    public void log(final String message, final Object arg0) {
    }

    @Override
    public void log(final String message, final Object arg0, final Object arg1) {
    }

    @Override
    public void log(final String message, final Object... args) {
    }

    @Override
    public void log(final Supplier<String> messageSupplier) {
    }
}
