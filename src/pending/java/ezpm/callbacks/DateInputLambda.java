/*
 * Holds two strings and passes them in stored order, when called with a Composer and a
 * changed-flags integer, to one of three date-input functions. Variant 0 goes to DateInputKt.b, 1
 * to DateRangeInputKt.d and any other value to DateRangeInputKt.k.
 */
package ezpm.callbacks;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DateInputLambda implements Function2 {

    public final int variant;
    public final String firstValue;
    public final String secondValue;

    public DateInputLambda(String date, String hint, int variant) {
        this.variant = variant;
        this.firstValue = date;
        this.secondValue = hint;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {

        // The second argument must be a non-null Integer, since it is unboxed before any call.
        switch (variant) {
            case 0:
                return DateInputKt.b(firstValue, secondValue, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return DateRangeInputKt.d(firstValue, secondValue, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return DateRangeInputKt.k(firstValue, secondValue, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
