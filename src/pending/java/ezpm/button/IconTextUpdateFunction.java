/*
 * Captures every argument of one HzTertiaryButtonKt.TertiaryButtonContent call so that the same
 * call can be made again with a Composer supplied later. The constructor only stores its values.
 * invoke takes the Composer and an Integer, derives fresh changed flags, and forwards the stored
 * values unchanged along with them. It then returns Unit.
 */
package ezpm.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Custom Function2 implementation for TertiaryButtonContent
 * Wraps the actual composable call
 */
public final class IconTextUpdateFunction implements Function2 {
    
    public final String text;
    public final Painter icon;
    public final TextStyle textStyle;
    public final long iconColor;
    public final long backgroundColor;
    public final float iconSize;
    public final float iconPadding;
    public final int iconFlags;
    public final Modifier modifier;
    /**
     * These are the call's Compose bitmasks. changedFlags is adjusted on each invoke, while
     * defaultFlags is passed through as given.
     */
    public final int changedFlags;
    public final int defaultFlags;
    
    public IconTextUpdateFunction(String text, Painter icon, TextStyle textStyle,
                                 long iconColor, long backgroundColor, float iconSize,
                                 float iconPadding, int iconFlags, Modifier modifier,
                                 int changedFlags, int defaultFlags) {
        this.text = text;
        this.icon = icon;
        this.textStyle = textStyle;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.iconSize = iconSize;
        this.iconPadding = iconPadding;
        this.iconFlags = iconFlags;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument must be a Composer and the second an Integer whose value is unboxed
        // but unused; any other type throws ClassCastException. The lowest bit is then set on
        // changedFlags before updateChangedFlags, so for example 6 becomes 7.
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        
        // Update flags for recomposition
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        
        // Call TertiaryButton content composable
        HzTertiaryButtonKt.TertiaryButtonContent(
                this.text,
                this.icon,
                this.textStyle,
                this.iconColor,
                this.backgroundColor,
                this.iconSize,
                this.iconPadding,
                this.iconFlags,
                this.modifier,
                composer,
                flags,
                this.defaultFlags
        );
        
        // Function2 must return an object, so the Unit singleton stands for "no result".
        return Unit.INSTANCE;
    }
}
