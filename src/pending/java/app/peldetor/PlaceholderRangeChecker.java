/*
 * Declares a RangeChecker implementation with an empty body and no members.
 */
package app.peldetor;

import app.rangecheck.RangeChecker;

public final class PlaceholderRangeChecker implements RangeChecker {
}
