/*
 * Holds every argument of one HzSlider call so it can be run later with a Composer supplied by the
 * caller. It forwards the value, callbacks, modifier, range, flags, orientation, interaction
 * state, formatter and state as captured. Two changed-flag words travel with them.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.slider.HzSliderInteractionState;
import com.hikvision.commonwidget.compose.controls.slider.HzSliderOrientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderComposable implements Function2 {

    public final float value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final ClosedFloatingPointRange valueRange;
    public final boolean enabled;
    public final boolean showTicks;
    public final boolean reversed;
    public final boolean showBubble;
    public final boolean clickable;
    public final HzSliderOrientation orientation;
    public final HzSliderInteractionState interactionState;
    public final Function1 labelFormatter;
    public final SliderState2 state;
    /**
     * First changed-flag word; it gets bit 0 set on each invoke before being adjusted.
     */
    public final int changed;
    /**
     * Second flag word, passed through updateChangedFlags without setting bit 0.
     */
    public final int changedNext;

    public SliderComposable(float value, Function1 onValueChange, Modifier modifier, ClosedFloatingPointRange valueRange, boolean enabled, boolean showTicks, boolean reversed, boolean showBubble, boolean clickable, HzSliderOrientation orientation, HzSliderInteractionState interactionState, Function1 labelFormatter, SliderState2 state, int changed, int changedNext) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.valueRange = valueRange;
        this.enabled = enabled;
        this.showTicks = showTicks;
        this.reversed = reversed;
        this.showBubble = showBubble;
        this.clickable = clickable;
        this.orientation = orientation;
        this.interactionState = interactionState;
        this.labelFormatter = labelFormatter;
        this.state = state;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // With changed at 0 and changedNext at 0, the words become 1 and 0 before each is
        // adjusted, so only the first word carries the extra bit.
        int updated = this.changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(updated);
        int updatedChangedNext = RecomposeScopeImplKt.updateChangedFlags(this.changedNext);
        // Arguments go out in constructor order, with the composer and both adjusted words last.
        // Adding a parameter means updating the field list, the constructor and this call
        // together.
        HzSliderKt.HzSlider(this.value, this.onValueChange, this.modifier, this.valueRange, this.enabled, this.showTicks, this.reversed, this.showBubble, this.clickable, this.orientation, this.interactionState, this.labelFormatter, this.state, composer, updatedChanged, updatedChangedNext);
        return Unit.INSTANCE;
    }
}
