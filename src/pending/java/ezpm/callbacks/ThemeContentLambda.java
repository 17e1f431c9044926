/*
 * Wraps a Typography and a content lambda so that a theme call can be replayed. Variant 0 forwards
 * both, with the caller's Composer and changed value, to MaterialThemeKt.g, and every other
 * variant forwards them to MaterialThemeKt.h.
 */
package ezpm.callbacks;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
	public final int variant;
	public final Typography typography;
	public final Function2 content;

	public ThemeContentLambda(Typography typography, Function2 content, int variant) {
		this.variant = variant;
		this.typography = typography;
		this.content = content;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.variant) {
			case 0:
				// changedArg is cast to Integer and unboxed, so a null changed value throws
				// NullPointerException.
				return MaterialThemeKt.g(this.typography, this.content, (Composer) composerArg, (Integer) changedArg);
			default:
				return MaterialThemeKt.h(this.typography, this.content, (Composer) composerArg, (Integer) changedArg);
		}
	}
}
