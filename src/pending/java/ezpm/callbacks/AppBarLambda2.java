/*
 * Keeps the arguments for one of three composable calls and forwards them when the Compose runtime
 * invokes it with a Composer and a boxed changed value. Each of the three constructors fixes
 * variant and fills the same fields. The Object fields target, padding and scrollBehavior
 * therefore hold different types per variant, and invoke casts them back by variant. A field
 * filled by one constructor is only read by the branch with the matching variant. Both color
 * longs, the height, content and the two flag ints pass through unchanged in every branch.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Dispatches to an app bar or navigation drawer composable, selected by variant.
 */
public final class AppBarLambda2 implements Function2 {
	/**
	 * Only the constructors set this, to 0, 1 or 2. invoke sends any value other than 0 and 1 to
	 * the drawer branch.
	 */
	public final int variant;
	/**
	 * Holds the actions Function2 in variant 0, an Arrangement.Horizontal in variant 1 and a
	 * DrawerPredictiveBackState in variant 2.
	 */
	public final Object target;
	public final WindowInsets windowInsets;
	/**
	 * Holds PaddingValues in variants 0 and 1 and a Shape in variant 2, so the name only fits the
	 * app bar cases.
	 */
	public final Object padding;
	public final Modifier modifier;
	public final long colorA;
	public final long colorB;
	public final float height;
	/**
	 * Holds a BottomAppBarScrollBehavior in variants 0 and 1 and a FloatProducer in variant 2.
	 */
	public final Object scrollBehavior;
	public final Function3 content;
	public final int flagsA;
	public final int flagsB;

	/**
	 * Sets variant 2 and puts the Shape into padding and the FloatProducer into scrollBehavior;
	 * the default branch of invoke reads those two back.
	 */
	public AppBarLambda2(DrawerPredictiveBackState drawerState, WindowInsets windowInsets, Modifier modifier, Shape shape, long colorA, long colorB, float height, FloatProducer progress, Function3 content, int flagsA, int flagsB) {
		this.variant = 2;
		this.target = drawerState;
		this.windowInsets = windowInsets;
		this.modifier = modifier;
		this.padding = shape;
		this.colorA = colorA;
		this.colorB = colorB;
		this.height = height;
		this.scrollBehavior = progress;
		this.content = content;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
	}

	/**
	 * changedArg is cast to Integer and auto-unboxed, so a null changed value throws
	 * NullPointerException in every branch.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0: {
				// Variant 0 passes content first and actions third, an order that differs from the
				// variant 1 call.
				Function2 actions = (Function2) this.target;
				PaddingValues contentPadding = (PaddingValues) this.padding;
				BottomAppBarScrollBehavior behavior = (BottomAppBarScrollBehavior) this.scrollBehavior;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return AppBarKt.w(this.content, this.modifier, actions, this.colorA, this.colorB, this.height, contentPadding, this.windowInsets, behavior, this.flagsA, this.flagsB, composer, changed);
			}
			case 1: {
				PaddingValues contentPadding = (PaddingValues) this.padding;
				// In variant 1, target carries the arrangement that AppBarKt.g takes after the
				// padding.
				Arrangement.Horizontal arrangement = (Arrangement.Horizontal) this.target;
				BottomAppBarScrollBehavior behavior = (BottomAppBarScrollBehavior) this.scrollBehavior;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return AppBarKt.g(this.modifier, this.colorA, this.colorB, contentPadding, arrangement, this.height, this.windowInsets, behavior, this.content, this.flagsA, this.flagsB, composer, changed);
			}
			// The default branch covers variant 2 and any other value, and casts the three shared
			// slots to drawer types.
			default: {
				DrawerPredictiveBackState drawerState = (DrawerPredictiveBackState) this.target;
				Shape shape = (Shape) this.padding;
				FloatProducer progress = (FloatProducer) this.scrollBehavior;
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return NavigationDrawerKt.a(drawerState, this.windowInsets, this.modifier, shape, this.colorA, this.colorB, this.height, progress, this.content, this.flagsA, this.flagsB, composer, changed);
			}
		}
	}

	/**
	 * Sets variant 1. The parameter order here matches the AppBarKt.g call, with the arrangement
	 * stored in target.
	 */
	public AppBarLambda2(Modifier modifier, long colorA, long colorB, PaddingValues padding, Arrangement.Horizontal arrangement, float height, WindowInsets windowInsets, BottomAppBarScrollBehavior scrollBehavior, Function3 content, int flagsA, int flagsB) {
		this.variant = 1;
		this.modifier = modifier;
		this.colorA = colorA;
		this.colorB = colorB;
		this.padding = padding;
		this.target = arrangement;
		this.height = height;
		this.windowInsets = windowInsets;
		this.scrollBehavior = scrollBehavior;
		this.content = content;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
	}

	/**
	 * Sets variant 0. The parameter order matches the AppBarKt.w call, with the actions Function2
	 * stored in target.
	 */
	public AppBarLambda2(Function3 content, Modifier modifier, Function2 actions, long colorA, long colorB, float height, PaddingValues padding, WindowInsets windowInsets, BottomAppBarScrollBehavior scrollBehavior, int flagsA, int flagsB) {
		this.variant = 0;
		this.content = content;
		this.modifier = modifier;
		this.target = actions;
		this.colorA = colorA;
		this.colorB = colorB;
		this.height = height;
		this.padding = padding;
		this.windowInsets = windowInsets;
		this.scrollBehavior = scrollBehavior;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
	}
}
