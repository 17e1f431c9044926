/*
 * Keeps the parameters of a chip or menu item composable and replays them when it is invoked with
 * a Composer and a changed value. The first constructor takes chip types and an explicit variant:
 * 0 forwards to ChipKt.I and 1 to ChipKt.D, and both get an identical argument list. The second
 * constructor fixes variant 2, and the default branch of invoke casts its values back for
 * MenuKt.b. The three flag ints are copied through untouched in every case.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipBorder;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipContentLambda2 implements Function2 {
	/**
	 * The chip constructor goes with 0 or 1. Any other value sends invoke to the menu item branch,
	 * which casts colors to MenuItemColors and elevation to PaddingValues.
	 */
	public final int variant;
	/**
	 * Declared as Object so that it can hold ChipColors for chips or MenuItemColors for menu
	 * items.
	 */
	public final Object colors;
	public final boolean enabled;
	/**
	 * Holds a ChipBorder in the chip variants and a Function2 in the menu item variant.
	 */
	public final Object border;
	public final Function0 onClick;
	public final Modifier modifier;
	/**
	 * Holds a ChipElevation in the chip variants and PaddingValues in the menu item variant.
	 */
	public final Object elevation;
	public final Shape shape;
	public final MutableInteractionSource interactionSource;
	public final Function2 label;
	public final Function2 trailingIcon;
	public final Function2 leadingIcon;
	/**
	 * The three flag words are passed through unchanged, right after the interaction source, to
	 * whichever call is made.
	 */
	public final int flagsA;
	public final int flagsB;
	public final int flagsC;

	public ChipContentLambda2(Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Function2 leadingIcon, Function2 trailingIcon, Shape shape, ChipColors colors,
	                          ChipElevation elevation, ChipBorder border, MutableInteractionSource interactionSource, int flagsA, int flagsB,
	                          int flagsC, int variant) {
		this.variant = variant;
		this.onClick = onClick;
		this.label = label;
		this.modifier = modifier;
		this.enabled = enabled;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.shape = shape;
		this.colors = colors;
		this.elevation = elevation;
		this.border = border;
		this.interactionSource = interactionSource;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
		this.flagsC = flagsC;
	}

	/**
	 * changedArg is cast to Integer and unboxed at the call, so a null changed value throws
	 * NullPointerException.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0:
				// Variants 0 and 1 differ only in the target method. Their casts are the chip
				// types that the general constructor accepts.
				return ChipKt.I(this.onClick, this.label, this.modifier, this.enabled, this.leadingIcon, this.trailingIcon, this.shape, (ChipColors) this.colors,
						(ChipElevation) this.elevation, (ChipBorder) this.border, this.interactionSource, this.flagsA, this.flagsB, this.flagsC, (Composer) composerArg, (Integer) changedArg);
			case 1:
				return ChipKt.D(this.onClick, this.label, this.modifier, this.enabled, this.leadingIcon, this.trailingIcon, this.shape, (ChipColors) this.colors,
						(ChipElevation) this.elevation, (ChipBorder) this.border, this.interactionSource, this.flagsA, this.flagsB, this.flagsC, (Composer) composerArg, (Integer) changedArg);
			default:
				// The argument order differs from the chip calls: shape comes before modifier,
				// enabled follows the icons, and the border slot goes in as the last Function2
				// before the flags.
				return MenuKt.b(this.onClick, this.label, this.shape, this.modifier, this.leadingIcon,
						this.trailingIcon, this.enabled, (MenuItemColors) this.colors, (PaddingValues) this.elevation, this.interactionSource, (Function2) this.border, this.flagsA, this.flagsB,
						this.flagsC, (Composer) composerArg, (Integer) changedArg);
		}
	}

	// Menu item variant: colors holds MenuItemColors, elevation holds PaddingValues, border holds a Function2.
	public ChipContentLambda2(Function0 onClick, Function2 label, Shape shape, Modifier modifier, Function2 leadingIcon, Function2 trailingIcon, boolean enabled, MenuItemColors colors,
	                          PaddingValues elevation, MutableInteractionSource interactionSource, Function2 border, int flagsA, int flagsB, int flagsC) {
		this.variant = 2;
		this.onClick = onClick;
		this.label = label;
		this.shape = shape;
		this.modifier = modifier;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.enabled = enabled;
		this.colors = colors;
		this.elevation = elevation;
		this.interactionSource = interactionSource;
		this.border = border;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
		this.flagsC = flagsC;
	}
}
