/*
 * Pairs one object with a long and, on invoke, hands both with the Composer and unboxed int to one
 * of four statics chosen by kind. The String constructor takes any kind for the first three
 * targets. The Modifier constructor fixes kind at 3, which routes to the cursor-handle call.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function2;

public final class DateRangePickerLambda implements Function2 {
    public final int kind;

    /**
     * Holds a String for kinds 0 to 2 and a Modifier for the Modifier constructor, so its declared
     * type is Object.
     */
    public final Object text;
    public final long elevation;


    public DateRangePickerLambda(String text, long elevation, int kind) {
        this.kind = kind;
        this.text = text;
        this.elevation = elevation;
    }

    public DateRangePickerLambda(Modifier text, long elevation) {
        kind = 3;
        this.elevation = elevation;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result = null;
        switch (kind) {
            case 0:
                return DateRangePickerDefaults.f((String) text, elevation, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return DateRangePickerDefaults.e((String) text, elevation, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return SubDeviceListPageKt.coloredText((String) text, elevation, (Composer) p1, ((Integer) p2).intValue());
            default:
                // The default branch casts text to Modifier, so an instance built with a String
                // must use kind 0, 1 or 2.
                result = AndroidCursorHandle_androidKt.b(elevation, (Modifier) text, (Composer) p1, ((Integer) p2).intValue());
                return result;
        }
    }
}
