/*
 * Two unrelated uses share this class. Variant 0 is a composable call whose invoke arguments are a
 * Composer and a boxed changed value. Every other variant reads the same two arguments as an
 * IntSize and Constraints. What first and second mean therefore depends entirely on variant.
 */
package ezpm.callbacks;

import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function2;

/**
 * Passes a captured target and two boolean switches to a search bar or swipe-to-dismiss call.
 */
public final class TextFieldLambda2 implements Function2 {
	public final int variant;
	public final Object target;
	public final boolean enabled;
	public final boolean readOnly;

	public TextFieldLambda2(Object target, boolean enabled, boolean readOnly, int variant) {
		this.variant = variant;
		this.target = target;
		this.enabled = enabled;
		this.readOnly = readOnly;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (this.variant) {
			case 0:
				TextFieldColors colors = (TextFieldColors) this.target;
				Composer composer = (Composer) first;
				// The changed value is unboxed here, so a null second argument throws
				// NullPointerException.
				int changed = (Integer) second;
				return SearchBarDefaults.o(colors, this.enabled, this.readOnly, composer, changed);
			default:
				SwipeToDismissBoxState state = (SwipeToDismissBoxState) this.target;
				// IntSize and Constraints are Compose value classes, so here they arrive boxed and
				// are cast back before the call.
				IntSize size = (IntSize) first;
				Constraints constraints = (Constraints) second;
				return SwipeToDismissBoxKt.g(state, this.enabled, this.readOnly, size, constraints);
		}
	}
}
