/*
 * Two constructors fill shared fields with different meanings, and invoke dispatches on kind. Kind
 * 0 forwards the Switch arguments, the captured flags, the composer and the unboxed changed flags
 * to SwitchKt.a and returns its result. Kind 1 calls VoiceInputKt.VoiceInputSearchBarHeader with
 * the captured values and returns Unit. Its composer flags come only from changedFlags with bit 0
 * set, passed through RecomposeScopeImplKt.updateChangedFlags.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.voiceinput.HzVoiceInputColors;
import app.voiceinput.VoiceInputDecoration;

import com.hikvision.commonwidget.compose.controls.voiceinput.VoiceInputKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that either draws a Switch body or the voice input search bar header,
 * chosen by the constructor used.
 */
public final class SwitchOrVoiceInputContent implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    /**
     * These slots change type with kind. For kind 1, colors holds the header text,
     * interactionSource the HzVoiceInputColors and shape the VoiceInputDecoration. invoke casts each
     * one back to the type its kind stored.
     */
    public final Object colors;
    /**
     * Typed as Function so it can hold a Function2 for kind 0 and a Function0 for kind 1; invoke
     * casts it to the type its kind stored.
     */
    public final Function callback;
    public final Object interactionSource;
    public final Object shape;
    /**
     * For kind 0 passed as its own argument before the composer; for kind 1 combined with bit 0 to
     * form the header's composer flags.
     */
    public final int changedFlags;
    /**
     * 0 from the Switch constructor, 1 from the voice input one; no other value is ever stored.
     */
    public final int kind;

    public SwitchOrVoiceInputContent(
            Modifier modifier,
            boolean enabled,
            boolean checked,
            SwitchColors colors,
            Function2 callback,
            InteractionSource interactionSource,
            Shape shape,
            int changedFlags) {
        kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.colors = colors;
        this.callback = callback;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return SwitchKt.a(modifier, enabled, checked, (SwitchColors) colors,
                        (Function2) callback, (InteractionSource) interactionSource,
                        (Shape) shape, changedFlags, (Composer) composer,
                        ((Integer) changed).intValue());
            default:
                {
                    // Forces recomposition of the header alongside the captured flags.
                    int $changed = 1;
                    // Example: with changedFlags 6, the value 6 | 1 = 7 goes to
                    // updateChangedFlags; the changed argument from the caller is not read on this
                    // branch.
                    VoiceInputKt.VoiceInputSearchBarHeader((String) colors, enabled, (Function0) callback, checked,
                            (HzVoiceInputColors) interactionSource, (VoiceInputDecoration) shape,
                            modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(
                                    changedFlags | $changed));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * enabled and checked keep their field names but are forwarded as the header's second and
     * fourth arguments, with the callback between them.
     */
    public SwitchOrVoiceInputContent(
            String text,
            boolean enabled,
            Function0 callback,
            boolean checked,
            HzVoiceInputColors voiceInputColors,
            VoiceInputDecoration decoration,
            Modifier modifier,
            int changedFlags) {
        kind = 1;
        colors = text;
        this.enabled = enabled;
        this.callback = callback;
        this.checked = checked;
        interactionSource = voiceInputColors;
        shape = decoration;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
