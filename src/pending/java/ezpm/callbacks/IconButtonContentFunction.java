/*
 * Stores up to eight arguments of mixed types in generically typed fields, so one class can defer
 * four different composable calls as a Function2 taking the Composer and a boxed change mask. Each
 * opcode gives the Object fields a different meaning, and invoke casts them back to the types its
 * branch expects. A field holding the wrong type for the chosen opcode therefore fails with
 * ClassCastException at invoke, not at construction. The typed constructor fixes opcode 2 for the
 * SliderKt call, while the generic constructor accepts any opcode and any objects.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonShapes;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import ezpm.aichat2.AiChatMessageUiState;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IconButtonContentFunction implements Function2 {
    public final int opcode;
    /**
     * primary through senary and callback have no fixed type. For opcodes 0 and 1, primary is a
     * Modifier and secondary a Function0. For opcode 2, primary is a Modifier and secondary a
     * RangeSliderState. For any other opcode, secondary is an AiChatMessageUiState and primary a
     * LazyListState.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    public final Function callback;
    public final int changedFlags;

    /**
     * Maps the slider arguments onto the generic fields in the positions the opcode 2 branch reads
     * them. The start and end interaction sources go into tertiary and quaternary, the two thumbs
     * into quinary and senary, and track into callback.
     */
    public IconButtonContentFunction(Modifier modifier, RangeSliderState rangeSliderState, boolean enabled, MutableInteractionSource startInteractionSource, MutableInteractionSource endInteractionSource, Function3 startThumb, Function3 endThumb, Function3 track, int changedFlags) {
        this.opcode = 2;
        this.primary = modifier;
        this.secondary = rangeSliderState;
        this.enabled = enabled;
        this.tertiary = startInteractionSource;
        this.quaternary = endInteractionSource;
        this.quinary = startThumb;
        this.senary = endThumb;
        this.callback = track;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.opcode) {
            case 0:
                // Opcodes 0 and 1 differ only in quaternary's type: IconButtonShapes for
                // IconButtonKt.t versus Shape for IconButtonKt.B.
                return IconButtonKt.t((Function0) this.secondary, (Modifier) this.primary, this.enabled, (IconButtonShapes) this.quaternary, (IconButtonColors) this.quinary, (BorderStroke) this.senary, (MutableInteractionSource) this.tertiary, (Function2) this.callback, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return IconButtonKt.B((Function0) this.secondary, (Modifier) this.primary, this.enabled, (Shape) this.quaternary, (IconButtonColors) this.quinary, (BorderStroke) this.senary, (MutableInteractionSource) this.tertiary, (Function2) this.callback, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return SliderKt.q((Modifier) this.primary, (RangeSliderState) this.secondary, this.enabled, (MutableInteractionSource) this.tertiary, (MutableInteractionSource) this.quaternary, (Function3) this.quinary, (Function3) this.senary, (Function3) this.callback, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                ((Integer) changed).intValue();
                // Unlike the other branches, this one does not forward the call-time change mask.
                // It passes changedFlags with bit 0 set through
                // RecomposeScopeImplKt.updateChangedFlags; for example, 6 becomes 7 before the
                // update. The cast of changed on the line above still throws if the argument is
                // not an Integer. The callee's return value is ignored, and the branch returns
                // Unit.INSTANCE itself.
                AiChatPageKt.assistantMarkdownMessageContent((AiChatMessageUiState) this.secondary, (LazyListState) this.primary, this.enabled, (String) this.quaternary, (Function3) this.quinary, (Map) this.senary, (Function1) this.tertiary, (Function1) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter order follows the argument order of the opcode 0 and 1 calls (secondary, primary,
     * enabled, quaternary, quinary, senary, tertiary, callback), not the field numbering. Each
     * object must match the type the branch selected by opcode casts it to.
     */
    public IconButtonContentFunction(Object secondary, Object primary, boolean enabled, Object quaternary, Object quinary, Object senary, Object tertiary, Function callback, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.secondary = secondary;
        this.primary = primary;
        this.enabled = enabled;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
}
