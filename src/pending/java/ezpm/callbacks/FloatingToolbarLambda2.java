/*
 * Captures the full argument set of a floating toolbar composable and replays it when the Compose
 * runtime invokes it with a Composer and a changed value. Variant 0 forwards to
 * FloatingToolbarKt.s, and every other value forwards to FloatingToolbarKt.d. Both calls receive
 * the same seventeen arguments in the same order, so a change to the parameter list of either call
 * has to be mirrored in both branches and in the constructor.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.FloatingToolbarColors;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FloatingToolbarLambda2 implements Function2 {
	public final int variant;
	public final boolean enabled;
	public final FloatingToolbarColors colors;
	public final PaddingValues contentPadding;
	public final FloatingToolbarScrollBehavior scrollBehavior;
	public final FiniteAnimationSpec animationSpec;
	public final Shape shape;
	public final Function3 label;
	public final Function2 content;
	public final Modifier modifier;
	/**
	 * flagsA sits between shape and animationSpec in both calls, apart from the three trailing
	 * flag words flagsB to flagsD.
	 */
	public final int flagsA;
	public final float factor;
	public final float extra;
	public final int flagsB;
	public final int flagsC;
	public final int flagsD;

	/**
	 * The parameters follow the call order in invoke, with variant added last; only variant is not
	 * forwarded.
	 */
	public FloatingToolbarLambda2(boolean enabled, Function2 content, Modifier modifier, FloatingToolbarColors colors, PaddingValues contentPadding, FloatingToolbarScrollBehavior scrollBehavior, Shape shape, int flagsA, FiniteAnimationSpec animationSpec, float factor, float extra, Function3 label, int flagsB, int flagsC, int flagsD, int variant) {
		this.variant = variant;
		this.enabled = enabled;
		this.content = content;
		this.modifier = modifier;
		this.colors = colors;
		this.contentPadding = contentPadding;
		this.scrollBehavior = scrollBehavior;
		this.shape = shape;
		this.flagsA = flagsA;
		this.animationSpec = animationSpec;
		this.factor = factor;
		this.extra = extra;
		this.label = label;
		this.flagsB = flagsB;
		this.flagsC = flagsC;
		this.flagsD = flagsD;
	}

	/**
	 * changedArg is cast to Integer and unboxed, so a null changed value throws
	 * NullPointerException in either branch.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0:
				return FloatingToolbarKt.s(this.enabled, this.content, this.modifier, this.colors, this.contentPadding, this.scrollBehavior, this.shape, this.flagsA,
						this.animationSpec, this.factor, this.extra, this.label, this.flagsB, this.flagsC, this.flagsD, (Composer) composerArg, (Integer) changedArg);
			// Any variant other than 0 lands here with exactly the same arguments.
			default:
				return FloatingToolbarKt.d(this.enabled, this.content, this.modifier, this.colors, this.contentPadding, this.scrollBehavior, this.shape, this.flagsA,
						this.animationSpec, this.factor, this.extra, this.label, this.flagsB, this.flagsC, this.flagsD, (Composer) composerArg, (Integer) changedArg);
		}
	}
}
