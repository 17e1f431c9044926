/*
 * Function2 with two modes chosen by constructor: kind 0 redraws HzTopNavigationKt.clickableIcon,
 * and kind 1 forwards to ProvideContentColorTextStyleKt.a. The icon, modifier and onClick fields
 * hold values of different types depending on the mode. invoke casts them back to the types its
 * constructor stored, so each field's type only holds for its own kind.
 */
package ezpm.topnavigation;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    /**
     * Only the constructors set kind, to 0 or 1; invoke treats every value other than 0 as the
     * second mode.
     */
    public final int kind;
    public final long tint;
    /**
     * Holds an ImageVector for kind 0 and a TextStyle for kind 1.
     */
    public final Object icon;
    /**
     * Holds a Modifier for kind 0 and a ProvidedValue array for kind 1.
     */
    public final Object modifier;
    /**
     * Holds a Function0 click handler for kind 0 and a Function2 content block for kind 1.
     */
    public final Function onClick;
    public final int changedFlags;

    @Override
    public final Object invoke(final Object composer, final Object composer2) {
        switch (this.kind) {
            case 0:
                final ImageVector icon = (ImageVector) this.icon;
                final Modifier modifier = (Modifier) this.modifier;
                final Function0 onClick = (Function0) this.onClick;
                final Composer composer3 = (Composer) composer;
                ((java.lang.Integer) composer2).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags, so 2 becomes 3.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HzTopNavigationKt.clickableIcon(icon, modifier, this.tint, onClick, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                final TextStyle textStyle = (TextStyle) this.icon;
                final ProvidedValue[] providedValues = (ProvidedValue[]) this.modifier;
                final Function2 content = (Function2) this.onClick;
                final Composer composer4 = (Composer) composer;
                // Here the Integer is unboxed and passed on, so a null argument throws
                // NullPointerException.
                int intValue = (java.lang.Integer) composer2;
                // Unlike kind 0, changedFlags goes through unchanged, and the call's own return
                // value is returned instead of Unit.
                return ProvideContentColorTextStyleKt.a(this.tint, textStyle, providedValues, content, this.changedFlags, composer4, intValue);
        }
    }

    /**
     * Stores kind 0 with the clickable-icon arguments.
     */
    public IconLambda(final ImageVector icon, final Modifier modifier, final long tint, final Function0 onClick, final int changedFlags) {
        this.kind = 0;
        this.icon = icon;
        this.modifier = modifier;
        this.tint = tint;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores kind 1; the parameter names follow the shared fields, not the values, so the
     * TextStyle is named icon and the content block is named onClick.
     */
    public IconLambda(final long tint, final TextStyle icon, final ProvidedValue[] modifier, final Function2 onClick, final int changedFlags) {
        this.kind = 1;
        this.tint = tint;
        this.icon = icon;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
