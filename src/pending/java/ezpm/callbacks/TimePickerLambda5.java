/*
 * Variant 0, and any value above 1, passes the modifier, the stored flags and the caller's changed
 * value to TimePickerKt.x or to BoxKt.a and returns that result. Variant 1 instead drops the
 * caller's value after a null check. It passes updateChangedFlags(flags | 1) to
 * VehicleCardRenderer.vehicleImage and returns Unit.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import aichat.ui.VehicleCardRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable invocation with a captured modifier and int flags.
 */
public final class TimePickerLambda5 implements Function2 {
	public final int variant;
	public final Modifier modifier;
	public final int flags;

	public TimePickerLambda5(Modifier modifier, int flags, int variant) {
		this.variant = variant;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0: {
				int changed = (Integer) changedArg;
				return TimePickerKt.x(this.modifier, this.flags, (Composer) composerArg, changed);
			}
			case 1: {
				((Integer) changedArg).getClass();
				// The getClass call above only null-checks changedArg. The stored flags with bit 0
				// set replace it; for example, flags 4 becomes 5 before updateChangedFlags.
				int changed = this.flags;
				int forced = changed | 1;
				changed = RecomposeScopeImplKt.updateChangedFlags(forced);
				VehicleCardRenderer.vehicleImage(this.modifier, (Composer) composerArg, changed);
				return Unit.INSTANCE;
			}
			// Reached for every variant other than 0 and 1.
			default: {
				int changed = (Integer) changedArg;
				return BoxKt.a(this.modifier, this.flags, (Composer) composerArg, changed);
			}
		}
	}
}
