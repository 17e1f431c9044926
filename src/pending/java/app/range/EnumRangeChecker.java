package app.range;

import com.google.type.CalendarPeriod;
import com.google.type.DayOfWeek;

import com.google.protobuf.Internal;

/**
 * Checks whether a number is a known {@link CalendarPeriod} or {@link DayOfWeek} value.
 */
public final class EnumRangeChecker implements Internal.EnumVerifier {

    /**
     * Accepts numbers of known {@link CalendarPeriod} values.
     */
    public static final EnumRangeChecker PERIOD_RANGE = new EnumRangeChecker(0);

    /**
     * Accepts numbers of known {@link DayOfWeek} values.
     */
    public static final EnumRangeChecker DAY_OF_WEEK_RANGE = new EnumRangeChecker(1);
    public final int kind;

    public EnumRangeChecker(int kind) {
        this.kind = kind;
    }

    /**
     * Returns whether the number maps to a known value of the checked enum.
     */
    @Override
    public final boolean isInRange(int n) {
        // Kind 0 checks CalendarPeriod and any other value DayOfWeek. forNumber returns null for
        // numbers the enum lacks, which is what rejects them.
        switch (kind) {
            case 0:
                return CalendarPeriod.forNumber(n) != null;
            default:
                return DayOfWeek.forNumber(n) != null;
        }
    }
}
