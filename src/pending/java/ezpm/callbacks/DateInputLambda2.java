/*
 * Holds eight captured values as plain Objects plus an int flags value, and on invoke forwards
 * them with the Composer and boxed int it receives. Kind 0 first casts each field to its
 * date-input type and calls DateInputKt.a. Any other kind passes the fields on to
 * ComposableLambdaImpl.q, casting only the first one. Because the fields are untyped, the caller
 * must fill them with the types that the chosen branch casts to.
 */
package ezpm.callbacks;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class DateInputLambda2 implements Function2 {
    /**
     * Zero selects the DateInputKt branch; every other value, negative included, reaches the
     * default branch.
     */
    public final int kind;

    public final Object selectedDate;
    public final Object onDateChange;
    public final Object calendarModel;
    public final Object yearRange;
    public final Object formatter;
    public final Object selectableDates;
    public final Object colors;
    public final Object focusRequester;
    public final int flags;


    public DateInputLambda2(Object selectedDate, Object onDateChange, Object calendarModel, Object yearRange,
                            Object formatter, Object selectableDates, Object colors,
                            Object focusRequester, int flags, int kind) {
        this.kind = kind;
        this.selectedDate = selectedDate;
        this.onDateChange = onDateChange;
        this.calendarModel = calendarModel;
        this.yearRange = yearRange;
        this.formatter = formatter;
        this.selectableDates = selectableDates;
        this.colors = colors;
        this.focusRequester = focusRequester;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // A null selectedDate passes this cast, so a missing date reaches DateInputKt.a as
                // null; the same holds for every other reference field cast here.
                Long selectedDate = (Long) this.selectedDate;
                Function1 onDateChange = (Function1) this.onDateChange;
                CalendarModel calendarModel = (CalendarModel) this.calendarModel;
                IntRange yearRange = (IntRange) this.yearRange;
                DatePickerFormatter formatter = (DatePickerFormatter) this.formatter;
                SelectableDates selectableDates = (SelectableDates) this.selectableDates;
                DatePickerColors colors = (DatePickerColors) this.colors;
                FocusRequester focusRequester = (FocusRequester) this.focusRequester;
                Composer composer = (Composer) p1;
                // Auto-unboxing throws NullPointerException when p2 is null, before DateInputKt.a
                // is called.
                int intValue = (Integer) p2;

                return DateInputKt.a(selectedDate, onDateChange, calendarModel, yearRange, formatter, selectableDates, colors, focusRequester,
                        flags, composer, intValue);
            default:
                // On this path selectedDate must hold a ComposableLambdaImpl, since it is cast as
                // the first argument; the other seven objects go through as they are, and flags is
                // passed unchanged.
                return ComposableLambdaImpl.q((ComposableLambdaImpl) this.selectedDate, this.onDateChange, this.calendarModel, this.yearRange, this.formatter, this.selectableDates,
                        this.colors, this.focusRequester, flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
