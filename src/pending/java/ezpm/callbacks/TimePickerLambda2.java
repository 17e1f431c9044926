/*
 * One Function2 class serves two composable call sites, each invoked with a Composer and a boxed
 * int: one forwards to TimePickerKt.M and the other to AsyncImageKt.asyncImage. Each constructor
 * fixes kind and stores its arguments into shared fields, several typed Object because their
 * meaning changes with kind. On invoke, those fields are cast back to the types that constructor
 * stored and forwarded together with two changed masks.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.input.TextFieldValue;

import ezpm.asyncimage.AsyncImageKt;
import ezpm.dispatcher.AsyncImageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerLambda2 implements Function2 {
    public final int kind;

    /**
     * Holds the TextFieldValue in kind 0 and the AsyncImageModel in kind 1.
     */
    public final Object value;
    public final Modifier modifier;
    public final Function1 onValueChange;
    /**
     * Holds the TimePickerState in kind 0 and the String label in kind 1.
     */
    public final Object label;
    public final int flags;
    /**
     * Holds KeyboardOptions in kind 0 and, in kind 1, a second Function1 that invoke passes as
     * stateCallback.
     */
    public final Object keyboardOptions;
    /**
     * Holds KeyboardActions in kind 0 and an Alignment in kind 1.
     */
    public final Object alignment;
    /**
     * Holds TimePickerColors in kind 0 and a ContentScale in kind 1.
     */
    public final Object contentScale;
    public final int changedFlags;
    public final int changedFlags1;


    public TimePickerLambda2(Modifier modifier, TextFieldValue value, Function1 onValueChange, TimePickerState label, int flags, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, TimePickerColors timePickerColors, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.flags = flags;
        this.keyboardOptions = keyboardOptions;
        this.alignment = keyboardActions;
        this.contentScale = timePickerColors;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }


    public TimePickerLambda2(AsyncImageModel value, String label, Modifier modifier, Function1 onValueChange, Function1 keyboardOptions, Alignment alignment, ContentScale contentScale, int flags, int changedFlags, int changedFlags1) {
        this.kind = 1;
        this.value = value;
        this.label = label;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.keyboardOptions = keyboardOptions;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Object result = null;
        switch (kind) {
            case 0:
                TextFieldValue value = (TextFieldValue) this.value;
                TimePickerState label = (TimePickerState) this.label;
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.keyboardOptions;
                KeyboardActions keyboardActions = (KeyboardActions) this.alignment;
                TimePickerColors timePickerColors = (TimePickerColors) this.contentScale;
                // Kind 0 forwards both masks unchanged and passes the incoming Composer and
                // unboxed int last, so a null p2 throws NullPointerException here.
                result = TimePickerKt.M(modifier, value, onValueChange, label, flags, keyboardOptions, keyboardActions, timePickerColors, changedFlags, changedFlags1, (Composer) p, ((Integer) p2).intValue());
                return result;
            default:
                AsyncImageModel value2 = (AsyncImageModel) this.value;
                String label2 = (String) this.label;
                Function1 stateCallback = (Function1) this.keyboardOptions;
                Alignment alignment = (Alignment) this.alignment;
                ContentScale contentScale = (ContentScale) this.contentScale;
                // Kind 1 ignores p2 and builds the masks itself. changedFlags gets its lowest bit
                // set before updateChangedFlags, so 6 becomes 7, while changedFlags1 goes through
                // updateChangedFlags as it is.
                AsyncImageKt.asyncImage(value2, label2, modifier, onValueChange, stateCallback, alignment, contentScale, flags, (Composer) p, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1));
                // Any result of asyncImage is not returned; this branch always yields
                // Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
