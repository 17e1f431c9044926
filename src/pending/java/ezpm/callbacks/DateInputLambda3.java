/*
 * Defers one of two date-related calls behind a no-argument Function0 and captures that call's
 * arguments at construction. The first constructor sets kind 0 and stores the arguments for
 * DateInputKt.f. The second sets kind 1 and stores the arguments for DatePickerKt.N, reusing the
 * same Object fields with other types, which invoke() casts back by kind.
 */
package ezpm.callbacks;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateInputValidator;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.DateInputFormat;
import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class DateInputLambda3 implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * For kind 0, validator and calendarModel hold a DateInputValidator and a CalendarModel; for
     * kind 1 they hold two Long values. inputFormat likewise holds a DateInputFormat or an
     * IntRange.
     */
    public final Object validator;
    public final Object calendarModel;
    public final Object inputFormat;
    public final Locale locale;
    public final int flags;
    /**
     * Holds a MutableState for kind 0 and a SelectableDates for kind 1.
     */
    public final Object state;

    public DateInputLambda3(DateInputValidator validator, CalendarModel calendarModel, DateInputFormat inputFormat, Locale locale, int flags, MutableState state) {
        this.kind = 0;
        this.validator = validator;
        this.calendarModel = calendarModel;
        this.inputFormat = inputFormat;
        this.locale = locale;
        this.flags = flags;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DateInputKt.f((DateInputValidator) this.validator, (CalendarModel) this.calendarModel, (DateInputFormat) this.inputFormat, this.locale, this.flags, (MutableState) this.state);
            default:
                // The argument order differs from kind 0: flags comes before state, and locale
                // goes last, matching the second constructor's parameter order.
                return DatePickerKt.N((Long) this.validator, (Long) this.calendarModel, (IntRange) this.inputFormat, this.flags, (SelectableDates) this.state, this.locale);
        }
    }

    /**
     * The two Long parameters are boxed, so either may be null; this constructor stores them
     * without a check and invoke() passes them straight to DatePickerKt.N.
     */
    public DateInputLambda3(Long validator, Long calendarModel, IntRange inputFormat, int flags, SelectableDates state, Locale locale) {
        this.kind = 1;
        this.validator = validator;
        this.calendarModel = calendarModel;
        this.inputFormat = inputFormat;
        this.flags = flags;
        this.state = state;
        this.locale = locale;
    }
}
