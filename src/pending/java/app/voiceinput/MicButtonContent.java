/*
 * Captures every argument of one HzVoicePrimaryActionButton call, so calling invoke with a
 * Composer repeats that call with the same values. The flags for the repeated call come from the
 * stored changed word, and the int handed to invoke does not affect them.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MicButtonContent implements Function2 {

    public final boolean active;
    public final HzVoiceInputColors colors;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Both sizes are raw floats, the same unboxed Dp form that the icon lambdas get from
     * Dp.unbox_impl.
     */
    public final float iconSize;
    public final float buttonSize;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Flag word of the original call; invoke reuses it instead of the flags it receives.
     */
    public final int changed;

    public MicButtonContent(boolean active, HzVoiceInputColors colors, boolean enabled, boolean visible, float iconSize, float buttonSize, Modifier modifier, Function0 onClick, int changed) {
        this.active = active;
        this.colors = colors;
        this.enabled = enabled;
        this.visible = visible;
        this.iconSize = iconSize;
        this.buttonSize = buttonSize;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int parameterCount = ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored word before updateChangedFlags, so a stored 6 goes in as
        // 7.
        parameterCount = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HzVoiceInputKt.HzVoicePrimaryActionButton(this.active, this.colors, this.enabled, this.visible, this.iconSize, this.buttonSize, this.modifier, this.onClick, composer, parameterCount);
        return Unit.INSTANCE;
    }
}
