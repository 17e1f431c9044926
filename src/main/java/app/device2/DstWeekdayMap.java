/*
 * Builds, once, a table indexed by DST_WEEKDAY ordinal that gives Sunday 1 through Saturday 7, so
 * switches over weekdays branch on fixed integers.
 */
package app.device2;

import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY;

// Maps DST_WEEKDAY ordinals to the case labels used by switches over the enum.
public abstract class DstWeekdayMap {
 public static final int[] $EnumSwitchMapping$0;

 static {
    int[] map = new int[DST_WEEKDAY.values().length];
    // A constant missing from the loaded enum raises NoSuchFieldError; catching it leaves that
    // slot at 0, the no-match value.
    try {
       map[DST_WEEKDAY.Sunday.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Monday.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Tuesday.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Wednesday.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Thursday.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Friday.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_WEEKDAY.Saturday.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = map;
 }
}
