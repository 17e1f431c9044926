/*
 * Captures the arguments of a surface composable and replays them when it is invoked with a
 * Composer and a changed value. The two variants differ only in the callback stored in
 * onClickLabel. Variant 0 casts it to a Function0 and calls SurfaceKt.a. Any other variant casts
 * it to a Function1 and calls SurfaceKt.f. Every other field goes to both calls in the same order.
 */
package ezpm.callbacks;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
	public final int variant;
	public final Modifier modifier;
	public final Shape shape;
	public final long color;
	public final float elevation;
	public final BorderStroke border;
	public final boolean enabled;
	public final MutableInteractionSource interactionSource;
	public final boolean clip;
	/**
	 * Declared as the common kotlin.Function supertype so that it can hold either callback shape.
	 * The variant chosen at construction decides which cast invoke applies.
	 */
	public final Function onClickLabel;
	public final float tonalElevation;
	public final Function2 content;

	public SurfaceLambda(Modifier modifier, Shape shape, long color, float elevation, BorderStroke border, boolean enabled, MutableInteractionSource interactionSource, boolean clip, Function onClickLabel, float tonalElevation, Function2 content, int variant) {
		this.variant = variant;
		this.modifier = modifier;
		this.shape = shape;
		this.color = color;
		this.elevation = elevation;
		this.border = border;
		this.enabled = enabled;
		this.interactionSource = interactionSource;
		this.clip = clip;
		this.onClickLabel = onClickLabel;
		this.tonalElevation = tonalElevation;
		this.content = content;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0: {
				// In variant 0 the callback takes no arguments.
				Function0 onClick = (Function0) this.onClickLabel;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return SurfaceKt.a(this.modifier, this.shape, this.color, this.elevation, this.border, this.enabled, this.interactionSource, this.clip, onClick, this.tonalElevation, this.content, composer, changed);
			}
			default: {
				// A Function0 stored with a nonzero variant fails this cast at invoke time with
				// ClassCastException.
				Function1 onChange = (Function1) this.onClickLabel;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return SurfaceKt.f(this.modifier, this.shape, this.color, this.elevation, this.border, this.enabled, this.interactionSource, this.clip, onChange, this.tonalElevation, this.content, composer, changed);
			}
		}
	}
}
