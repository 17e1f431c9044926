/*
 * Captures a fixed set of chip arguments so a Compose content lambda can be passed around as a
 * Function2. It is invoked later with the current Composer and a boxed change mask. The
 * constructor stores every argument once. invoke unboxes the change mask, casts the composer, and
 * forwards all stored values plus those two call-time values to one of two ChipKt functions,
 * chosen by opcode. All fields are final, so repeated invocations forward the same captured
 * inputs.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ChipContentFunction implements Function2 {
    /**
     * Selects the target at invoke time: 0 routes to ChipKt.w, and any other value, not only 1,
     * routes to ChipKt.s.
     */
    public final int opcode;
    public final Function2 content;
    public final TextStyle textStyle;
    public final long color;
    public final Function2 startSlot;
    public final Function2 endSlot;
    public final Function2 overlaySlot;
    public final long containerColor;
    public final long borderColor;
    public final float spacing;
    public final Arrangement.Horizontal horizontalArrangement;
    public final PaddingValues contentPadding;
    /**
     * changedFlags and defaultFlags come from the creating call and are forwarded unchanged. The
     * per-call change mask arrives separately as invoke's second argument.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ChipContentFunction(Function2 content, TextStyle textStyle, long color, Function2 startSlot, Function2 endSlot, Function2 overlaySlot, long containerColor, long borderColor, float spacing, Arrangement.Horizontal horizontalArrangement, PaddingValues contentPadding, int changedFlags, int defaultFlags, int opcode) {
        this.opcode = opcode;
        this.content = content;
        this.textStyle = textStyle;
        this.color = color;
        this.startSlot = startSlot;
        this.endSlot = endSlot;
        this.overlaySlot = overlaySlot;
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.spacing = spacing;
        this.horizontalArrangement = horizontalArrangement;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.opcode) {
            case 0:
                // The second argument must be a boxed Integer. A null throws NullPointerException
                // on unboxing and any other type throws ClassCastException, both before the call
                // is made.
                return ChipKt.w(this.content, this.textStyle, this.color, this.startSlot, this.endSlot, this.overlaySlot, this.containerColor, this.borderColor, this.spacing, this.horizontalArrangement, this.contentPadding, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ChipKt.s(this.content, this.textStyle, this.color, this.startSlot, this.endSlot, this.overlaySlot, this.containerColor, this.borderColor, this.spacing, this.horizontalArrangement, this.contentPadding, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
