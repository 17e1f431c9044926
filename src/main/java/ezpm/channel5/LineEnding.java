/*
 * Names one or more line endings by bit flags, with CR, LF and CRLF as single bits; equality and
 * hashing use the flags alone.
 */
package ezpm.channel5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LineEnding {
    /**
     * The order of this list fixes the order of names that toString gives for combined flags.
     */
    public static final List ALL = CollectionsKt.listOf(new LineEnding(1), new LineEnding(2), new LineEnding(4));
    public final int flags;

    public LineEnding(int flags) {
        this.flags = flags;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof LineEnding)) {
            return false;
        }
        if (this.flags == ((LineEnding) other).flags) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.flags);
    }

    public final String toString() {
        int flags = this.flags;
        if (flags == 1) {
            return "CR";
        }
        if (flags == 2) {
            return "LF";
        }
        if (flags == 4) {
            return "CRLF";
        }
        // combined flags: list every single ending contained in them
        Iterable candidates = ALL;
        Collection matching = new ArrayList();
        for (Object candidate : candidates) {
            // A candidate matches when OR-ing its bit adds nothing, so flags 3 gives "[CR, LF]", 7
            // gives all three, and 0 matches none and gives "[]".
            if ((((LineEnding) candidate).flags | flags) == flags) {
                matching.add(candidate);
            }
        }
        return ((List) matching).toString();
    }
}
