/*
 * Captures the arguments of one SliderBubble call so it can be run later with a Composer supplied
 * by the caller, passing the text, size, colours and style unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ezpm.tokens.SliderMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {

    public final String text;
    public final float fontSize;
    public final long color;
    public final long backgroundColor;
    public final SliderMetrics style;
    public final int changed;

    public LabelComposable(String text, float fontSize, long color, long backgroundColor, SliderMetrics style, int changed) {
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, so a stored 6
        // becomes 7. The second invoke argument is unboxed but not used.
        int updated = this.changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(updated);
        HzSliderKt.SliderBubble(this.text, this.fontSize, this.color, this.backgroundColor, this.style, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
