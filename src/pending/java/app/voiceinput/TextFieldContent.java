/*
 * Captures every argument of one HzVoiceIconButton call, so invoke can replay it on a given
 * Composer with the same values. The stored changed word gets bit 0 set, and the stored defaults
 * word is passed through as it is.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class TextFieldContent implements Function2 {

    public final String label;
    public final boolean enabled;
    /**
     * Both colors are held as raw longs, the same unboxed form the icon lambdas get from
     * Color.unbox_impl.
     */
    public final long contentColor;
    public final long containerColor;
    public final float iconSize;
    public final float buttonSize;
    /**
     * Has the same Function4 type as the icon lambdas in this package.
     */
    public final Function4 icon;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Flag word of the original call; invoke uses it instead of the flags it receives.
     */
    public final int changed;
    /**
     * Passed to HzVoiceIconButton without change, unlike changed.
     */
    public final int defaults;

    public TextFieldContent(String label, boolean enabled, long contentColor, long containerColor, float iconSize, float buttonSize, Function4 icon, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.iconSize = iconSize;
        this.buttonSize = buttonSize;
        this.icon = icon;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int parameterCount = ((Integer) obj2).intValue();
        // ORing 1 in before updateChangedFlags turns a stored 0 into 1 and leaves a stored 5 as 5.
        parameterCount = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HzVoiceInputKt.HzVoiceIconButton(this.label, this.enabled, this.contentColor, this.containerColor, this.iconSize, this.buttonSize, this.icon, this.modifier, this.onClick, composer, parameterCount, this.defaults);
        return Unit.INSTANCE;
    }
}
