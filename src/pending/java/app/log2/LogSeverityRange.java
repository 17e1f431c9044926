/*
 * Empty marker class that implements CodeRangeChecker and declares no members of its own.
 */
package app.log2;

import app.range.CodeRangeChecker;

public final class LogSeverityRange implements CodeRangeChecker {
}
