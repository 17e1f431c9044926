package ezpm.placeholder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.PlaceholderVerticalAlign;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A placeholder holding its composable content, an optional callback and its vertical alignment,
 * which is always above the baseline.
 */
public final class PlaceholderSpec {
    public final Function1 callback;
    public final Function4 content;

    /** The vertical alignment of the placeholder. */
    public final int verticalAlign;

    public PlaceholderSpec(Function1 callback, ComposableLambda content, int defaultMask){
        // The alignment is fixed; no argument can change it.
        int alignment = PlaceholderVerticalAlign.Companion.getAboveBaseline_J6kI3mc();
        // Bit 0 of defaultMask discards the given callback: masks 1 or 3 store null, masks 0 or 2
        // keep it.
        Function1 callbackInput = (defaultMask & 1) != 0 ? (Function1) null : callback;
        this.callback = callbackInput;
        this.verticalAlign = alignment;
        this.content = content;
    }

}
