/*
 * Captures the arguments of one VoiceSelect call and replays them in the same order with the
 * Composer given to invoke, returning Unit.
 */
package app.voiceinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VoiceSelectContent implements Function2 {
    public final String description;
    public final boolean enabled;
    public final Function1 onSelect;
    public final ArrayList options;
    public final float weight;
    public final String value;
    public final String label;
    public final int changed;

    public VoiceSelectContent(
            ArrayList options,
            float weight,
            String label,
            String description,
            String value,
            boolean enabled,
            Function1 onSelect, int changed) {
        this.options = options;
        this.weight = weight;
        this.label = label;
        this.description = description;
        this.value = value;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The caller's int argument is ignored; the stored mask, with its lowest bit set, goes
        // through updateChangedFlags instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The seven captured values come first, in constructor order, followed by the composer and
        // the updated mask.
        HzVoiceInputKt.VoiceSelect(this.options, this.weight, this.label, this.description, this.value, this.enabled, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
