/*
 * Stores every argument of one HzButtonInternalKt.iconTextButtonContent call. Each invoke casts
 * its first argument to a Composer and ignores the Integer second argument except for unboxing it.
 * It then makes that call again with the stored values and freshly derived changed flags.
 */
package ezpm.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes HzButtonInternalKt.iconTextButtonContent
 * with its captured arguments.
 */
public final class TextUpdateFunction implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final Color tint;
    public final TextStyle textStyle;
    /**
     * spacing is kept as a raw long and passed on unchanged, in the same argument position as the
     * original call.
     */
    public final long spacing;
    public final float width;
    public final float height;
    public final int flags;
    /**
     * Only changedFlags is adjusted on invoke; flags and defaultFlags are passed through exactly
     * as captured.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public TextUpdateFunction(String text, Modifier modifier, Color tint, TextStyle textStyle,
                              long spacing, float width, float height, int flags,
                              int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.tint = tint;
        this.textStyle = textStyle;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A non-Composer first argument, or a null or non-Integer second argument, throws
        // ClassCastException or NullPointerException before any content is drawn.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // The lowest bit is set first; for example, 8 becomes 9 before updateChangedFlags.
        int trigger = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        HzButtonInternalKt.iconTextButtonContent(text, modifier, tint, textStyle, spacing, width, height, flags, composer, trigger, defaultFlags);

        return Unit.INSTANCE;
    }
}
