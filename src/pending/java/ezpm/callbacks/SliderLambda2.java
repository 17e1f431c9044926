/*
 * Holds arguments for a slider, a range slider or a search bar composable and forwards them, with
 * the caller's Composer and changed value, to the call chosen by variant. The general constructor
 * takes a SliderDefaults and an explicit variant. Variant 1 pairs with a RangeSliderState and any
 * other value with a SliderState, and the defaults instance goes to a SliderDefaults method as its
 * first argument. The second constructor fixes variant 0, and its types are cast back only in the
 * first branch.
 */
package ezpm.callbacks;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderLambda2 implements Function2 {
	public final int variant;
	public final Modifier modifier;
	public final boolean enabled;
	/**
	 * Declared as Object because it holds a Shape, a RangeSliderState or a SliderState, depending
	 * on variant.
	 */
	public final Object state;
	/**
	 * Holds SearchBarColors for variant 0 and SliderColors for the two slider variants.
	 */
	public final Object colors;
	public final Function2 content;
	public final Function3 thumbContent;
	public final float valueA;
	public final float valueB;
	public final int stepsA;
	public final int stepsB;
	/**
	 * Holds a Function1 in the search bar variant and a SliderDefaults in the slider variants.
	 */
	public final Object target;

	/**
	 * state is taken as Object, so the caller must pair variant 1 with a RangeSliderState and
	 * other values with a SliderState. Passing 0 would send these fields to the search bar casts.
	 */
	public SliderLambda2(SliderDefaults target, Object state, Modifier modifier, boolean enabled, SliderColors colors, Function2 content, Function3 thumbContent, float valueA, float valueB, int stepsA, int stepsB, int variant) {
		this.variant = variant;
		this.target = target;
		this.state = state;
		this.modifier = modifier;
		this.enabled = enabled;
		this.colors = colors;
		this.content = content;
		this.thumbContent = thumbContent;
		this.valueA = valueA;
		this.valueB = valueB;
		this.stepsA = stepsA;
		this.stepsB = stepsB;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0: {
				Function1 callback = (Function1) this.target;
				Shape shape = (Shape) this.state;
				SearchBarColors searchColors = (SearchBarColors) this.colors;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				// The search bar call takes content and enabled first and the Function1 third, in
				// an order unlike the slider calls.
				return SearchBarKt.l0(this.content, this.enabled, callback, this.modifier, shape, searchColors, this.valueA, this.valueB,
						this.thumbContent, this.stepsA, this.stepsB, composer, changed);
			}
			case 1: {
				SliderDefaults defaults = (SliderDefaults) this.target;
				RangeSliderState rangeState = (RangeSliderState) this.state;
				SliderColors sliderColors = (SliderColors) this.colors;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				// The defaults instance is passed to a static method as its first argument, not
				// used as a receiver.
				return SliderDefaults.h(defaults, rangeState, this.modifier, this.enabled, sliderColors, this.content, this.thumbContent, this.valueA, this.valueB, this.stepsA, this.stepsB, composer, changed);
			}
			// Covers every variant other than 0 and 1, casting state to a single-value
			// SliderState.
			default: {
				SliderDefaults defaults = (SliderDefaults) this.target;
				SliderState sliderState = (SliderState) this.state;
				SliderColors sliderColors = (SliderColors) this.colors;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return SliderDefaults.j(defaults, sliderState, this.modifier, this.enabled, sliderColors, this.content, this.thumbContent, this.valueA, this.valueB, this.stepsA, this.stepsB, composer, changed);
			}
		}
	}

	// Search bar variant: target holds a Function1, state a Shape, colors SearchBarColors.
	public SliderLambda2(Function2 content, boolean enabled, Function1 target, Modifier modifier, Shape state, SearchBarColors colors, float valueA, float valueB,
	                     Function3 thumbContent, int stepsA, int stepsB) {
		this.variant = 0;
		this.content = content;
		this.enabled = enabled;
		this.target = target;
		this.modifier = modifier;
		this.state = state;
		this.colors = colors;
		this.valueA = valueA;
		this.valueB = valueB;
		this.thumbContent = thumbContent;
		this.stepsA = stepsA;
		this.stepsB = stepsB;
	}
}
