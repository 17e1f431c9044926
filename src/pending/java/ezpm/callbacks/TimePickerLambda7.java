/*
 * Stores the arguments of one of two time-picker composable calls and replays that call when
 * invoked with a Composer and changed mask. The constructor used fixes kind, and the two
 * constructors fill the shared fields in different orders, so each field's meaning depends on
 * kind.
 */
package ezpm.callbacks;

import androidx.annotation.NonNull;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

// kind selects whether TimePickerDialogDefaults or TimePickerKt is composed.

public final class TimePickerLambda7 implements kotlin.jvm.functions.Function2 {

    /**
     * 0 when built with TimePickerDialogDefaults, 1 when built with TimePickerState; only the
     * constructors set it.
     */
    public final int kind;
    public final Object target;
    /**
     * Function0 for kind 0, TimePickerColors for kind 1; invoke casts it back by kind.
     */
    public final Object callback;
    /**
     * Integer passed unchanged as the third argument of the chosen static call.
     */
    public final int flags;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int changedOther;

    /**
     * Kind 0 form: aWIdth fills callback, aCOrners fills flags and aPadding fills modifier,
     * matching the argument order of TimePickerDialogDefaults.b.
     */
    public TimePickerLambda7(@NonNull final TimePickerDialogDefaults aTimePickerState,@NonNull final Function0 aWIdth,int aCOrners, @NonNull final Modifier aPadding,int aPadding2, int aPadding3) {
        this.kind = 0;
        this.target = aTimePickerState;
        this.callback = aWIdth;
        this.flags = aCOrners;
        this.modifier = aPadding;
        this.changed = aPadding2;
        this.changedOther = aPadding3;
    }

    /**
     * Kind 1 form: the modifier comes second and the colors third, so callback holds
     * TimePickerColors here.
     */
    public TimePickerLambda7(@NonNull final TimePickerState aTimePickerState,@NonNull final Modifier aWIdth,@NonNull final TimePickerColors aCOrners, int aPadding, int aPadding2, int aPadding3) {
        this.kind = 1;
        this.target = aTimePickerState;
        this.modifier = aWIdth;
        this.callback = aCOrners;
        this.flags = aPadding;
        this.changed = aPadding2;
        this.changedOther = aPadding3;
    }

    @Override
    public final Object invoke(@NonNull final Object aComposer, final Object aChanged) {
        switch(kind) {
            case 0: return TimePickerDialogDefaults.b((TimePickerDialogDefaults) target, (Function0) callback, flags, modifier, changed, changedOther, (Composer) aComposer, (Integer) aChanged);
            // Every kind but 0 uses this branch, and only the kind 1 constructor leaves target and
            // callback of the types these casts need.
            default: return TimePickerKt.L((TimePickerState) target, modifier, (TimePickerColors) callback, flags, changed, changedOther, (Composer) aComposer, (Integer) aChanged);
        }
    }

}
