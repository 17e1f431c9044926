/*
 * Builds, once at class initialisation, a table indexed by DST_MONTH ordinal that gives each month
 * its calendar number, 1 for Jan through 12 for Dec, so switches branch on fixed integers rather
 * than on declaration order.
 */
package app.device2;

import com.hikvision.hikconnect.axiom2.model.DST_MONTH;

// Maps DST_MONTH ordinals to the case labels used by switches over the enum.
public abstract class DstMonthMap {
 public static final int[] $EnumSwitchMapping$0;

 static {
    int[] map = new int[DST_MONTH.values().length];
    // Each store has its own try, so a constant absent from the loaded enum leaves its slot at 0,
    // which matches no case, instead of failing initialisation.
    try {
       map[DST_MONTH.Jan.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Feb.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Mar.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Apr.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.May.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Jun.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Jul.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Aug.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Sept.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Oct.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Nov.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
    try {
       map[DST_MONTH.Dec.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }
    // The table is published only after every slot has been filled.
    $EnumSwitchMapping$0 = map;
 }
}
