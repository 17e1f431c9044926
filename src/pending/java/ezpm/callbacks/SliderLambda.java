/*
 * Captures a slider's arguments and, when invoked with a Composer and a changed-flags integer,
 * forwards them to one of three SliderDefaults functions. Variants 0 and 1 treat state as a
 * SliderState, and any other variant treats it as a RangeSliderState. The cast happens at call
 * time, so a state of the wrong kind fails only then. All three targets receive the same fields in
 * the same order.
 */
package ezpm.callbacks;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderLambda implements Function2 {
    public final int variant;
    public final SliderDefaults defaults;
    public final Object state; // SliderState hoặc RangeSliderState
    public final Modifier modifier;
    public final boolean enabled;
    public final SliderColors colors;
    public final Function2 thumb;
    public final Function3 track;
    public final float value;
    public final float startFraction;
    public final float endFraction;
    public final int steps;
    public final int changedFlags;
    /**
     * Typed to SliderState and fixed at variant 0. Here value comes after track, while the general
     * constructor takes it right after state; both store it in the same field.
     */
    public SliderLambda(SliderDefaults defaults, SliderState state, Modifier modifier, boolean enabled, SliderColors colors, Function2 thumb, Function3 track, float value, float startFraction, float endFraction, int steps, int changedFlags) {
        this.variant = 0;
        this.defaults = defaults;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.thumb = thumb;
        this.track = track;
        this.value = value;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.steps = steps;
        this.changedFlags = changedFlags;
    }

    /**
     * Lets the caller pick the variant. Nothing here checks that state suits it, so pass a
     * SliderState for 0 or 1 and a RangeSliderState for any other value.
     */
    public SliderLambda(SliderDefaults sliderDefaults, Object state, float value, Modifier modifier, boolean enabled, SliderColors sliderColors, Function2 thumb, Function3 track, float startFraction, float endFraction, int steps, int changedFlags, int variant) {
        this.variant = variant;
        this.defaults = sliderDefaults;
        this.state = state;
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = sliderColors;
        this.thumb = thumb;
        this.track = track;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.steps = steps;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                return SliderDefaults.v(this.defaults, (SliderState) this.state, this.value, this.modifier, this.enabled, this.colors, this.thumb, this.track, this.startFraction, this.endFraction, this.steps, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return SliderDefaults.g(this.defaults, (SliderState) this.state, this.value, this.modifier, this.enabled, this.colors, this.thumb, this.track, this.startFraction, this.endFraction, this.steps, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            // Every value outside 0 and 1 ends up here, so the range cast applies to all of them.
            default:
                return SliderDefaults.u(this.defaults, (RangeSliderState) this.state, this.value, this.modifier, this.enabled, this.colors, this.thumb, this.track, this.startFraction, this.endFraction, this.steps, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
