/*
 * Wraps a text string and a content lambda for one of two tooltip composables, which run later
 * when the object is called with a Composer and an Integer.
 */
package app.compose.adapter;

import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TooltipComposeAdapter implements Function2 {
    public final Function2 content;
    public final int kind;
    public final String text;

    public TooltipComposeAdapter(String str, Function2 function2, int i11) {
        this.kind = i11;
        this.text = str;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 uses the material3 internal tooltip, and any other kind uses the foundation
        // tooltip with the same arguments.
        switch (i11) {
            case 0:
                return BasicTooltipKt.i(this.text, this.content, composer, intValue);
            default:
                return androidx.compose.foundation.BasicTooltipKt.h(this.text, this.content, composer, intValue);
        }
    }
}
