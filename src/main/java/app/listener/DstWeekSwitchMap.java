/*
 * Builds a lookup from each DST_WEEK constant's ordinal to a case number, First 1 through Last 5,
 * for switching on the enum.
 */
package app.listener;

import com.hikvision.hikconnect.axiom2.model.DST_WEEK;

public abstract class DstWeekSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DST_WEEK.values().length];
        try {
            // If a constant is absent from the DST_WEEK class loaded at run time, its
            // NoSuchFieldError is caught and only that entry is skipped, so its slot stays 0.
            mapping[DST_WEEK.First.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DST_WEEK.Second.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DST_WEEK.Third.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DST_WEEK.Fourth.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DST_WEEK.Last.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
