package app.range;

import app.rangecheck.RangeChecker;

/**
 * Empty {@link RangeChecker} implementation.
 */
public final class NoOpRule implements RangeChecker {
}
