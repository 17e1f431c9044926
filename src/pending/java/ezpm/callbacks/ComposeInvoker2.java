/*
 * Packs nine captured arguments and a changed mask into a Function2 that, when called with a
 * Composer and a boxed flags value, casts each stored argument back to its expected type and
 * passes them in a fixed order to one of three targets picked by kind. The stored values never
 * change after construction, so each invoke repeats the same call and only the composer and flags
 * vary. The casts succeed only when the constructor filled the slots in the layout that the chosen
 * kind's branch reads.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/**
 * Composable lambda holding nine captured values; {@code kind} selects the target function.
 */
public final class ComposeInvoker2 implements Function2 {
    /**
     * 0 routes to DateRangeInputKt.b, 1 to SearchBarKt.q, and any other value to
     * ComposableLambdaImpl.h; the generic constructor lets a caller pair any kind with any slot
     * contents, and a mismatch ends in ClassCastException on invoke.
     */
    public final int kind;
    /**
     * The nine slots are untyped and their meaning depends on kind: first holds a Long for kind 0,
     * an Animatable for kind 1 and the ComposableLambdaImpl receiver otherwise.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    /**
     * Forwarded unchanged as the int that comes just before the composer in every target call.
     */
    public final int changed;

    /**
     * Always builds kind 1. The first content function goes into third, not fourth, and the two
     * states into fourth and fifth, matching the slot order the kind 1 branch reads; for example
     * firstContent reaches SearchBarKt.q as its seventh argument.
     */
    public ComposeInvoker2(
            Animatable animatable,
            MutableFloatState floatState,
            MutableState firstState,
            MutableState secondState,
            Modifier modifier,
            WindowInsets windowInsets,
            Function2 firstContent,
            Function2 secondContent,
            Function2 thirdContent,
            int changed) {
        this.kind = 1;
        this.first = animatable;
        this.second = floatState;
        this.fourth = firstState;
        this.fifth = secondState;
        this.sixth = modifier;
        this.seventh = windowInsets;
        this.third = firstContent;
        this.eighth = secondContent;
        this.ninth = thirdContent;
        this.changed = changed;
    }

    /**
     * Stores its arguments slot for slot, which suits kind 0 and the default branch because both
     * read the slots in plain order from first to ninth.
     */
    public ComposeInvoker2(
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth,
            Object sixth,
            Object seventh,
            Object eighth,
            Object ninth,
            int changed,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                // first and second stay boxed Longs, so null values pass these casts; (int)
                // (Integer) flags unboxes, throwing NullPointerException on a null flags value and
                // ClassCastException on a non-Integer.
                return DateRangeInputKt.b(
                        (Long) first,
                        (Long) second,
                        (Function2) third,
                        (CalendarModel) fourth,
                        (IntRange) fifth,
                        (DatePickerFormatter) sixth,
                        (SelectableDates) seventh,
                        (DatePickerColors) eighth,
                        (FocusRequester) ninth,
                        changed,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 1:
                return SearchBarKt.q(
                        (Animatable) first,
                        (MutableFloatState) second,
                        (MutableState) fourth,
                        (MutableState) fifth,
                        (Modifier) sixth,
                        (WindowInsets) seventh,
                        (Function2) third,
                        (Function2) eighth,
                        (Function2) ninth,
                        changed,
                        (Composer) composer,
                        (int) (Integer) flags);
            default:
                // Any kind other than 0 or 1, negatives included, lands here; only first is cast,
                // and the other eight slots pass through as Object.
                return ComposableLambdaImpl.h(
                        (ComposableLambdaImpl) first,
                        second,
                        third,
                        fourth,
                        fifth,
                        sixth,
                        seventh,
                        eighth,
                        ninth,
                        changed,
                        (Composer) composer,
                        (int) (Integer) flags);
        }
    }
}
