/*
 * Lookup from a Paint.Align ordinal to a small case number: LEFT gives 1, RIGHT gives 2, and
 * CENTER or any other constant stays 0.
 */
package app.chart.layout;

import android.graphics.Paint;

public abstract class PaintAlignMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each NoSuchFieldError catch leaves that slot at 0 if the constant is absent at run time.
        int[] iArr = new int[Paint.Align.values().length];
        try {
            iArr[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Paint.Align.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
