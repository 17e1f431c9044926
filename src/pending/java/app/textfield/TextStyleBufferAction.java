/*
 * Function3 that unboxes its second and third arguments as Integer start and end offsets. It
 * passes them, with the first argument, the captured ArrayList and the TextStyleBuffer, to
 * TextStyleBuffer.b for mode 0 or to a for any other mode.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.TextStyleBuffer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class TextStyleBufferAction implements Function3 {

    public final int mode;

    public final ArrayList list;

    public final TextStyleBuffer buffer;

    public TextStyleBufferAction(ArrayList list, TextStyleBuffer buffer, int mode) {
        this.mode = mode;
        this.list = list;
        this.buffer = buffer;
    }

    @Override
    public final Object invoke(Object spanRange, Object startArg, Object endArg) {
        int mode = this.mode;
        // Unboxing happens before the mode switch, so a null or non-Integer offset throws in both
        // modes.
        int start = (Integer) startArg;
        int end = (Integer) endArg;
        switch (mode) {
            case 0: {
                ArrayList spans = this.list;
                TextStyleBuffer textStyleBuffer = this.buffer;
                return TextStyleBuffer.b(spans, textStyleBuffer, spanRange, start, end);
            }
            default: {
                ArrayList spans = this.list;
                TextStyleBuffer textStyleBuffer = this.buffer;
                return TextStyleBuffer.a(spans, textStyleBuffer, spanRange, start, end);
            }
        }
    }

}
