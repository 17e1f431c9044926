/*
 * Shared singleton RangeChecker that accepts an integer exactly when LogSeverity.forNumber
 * recognises it as a severity number.
 */
package app.log2;

import com.google.logging.type.LogSeverity;

import app.range.RangeChecker;

public final class NoOpHolder implements RangeChecker {
    public static final NoOpHolder instance = new NoOpHolder();

    @Override
    public final boolean isInRange(int n) {
        return LogSeverity.forNumber(n) != null;
    }
}
