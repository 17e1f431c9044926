/*
 * Holds a zero index and Compose constraints that fix both width and height at zero.
 */
package app.painter;

import androidx.compose.ui.unit.Constraints;

public abstract class ZeroConstraints {
    public static final int ZERO_INDEX = 0;
    public static final long ZERO_CONSTRAINTS = Constraints.Companion.fixed_JhjzzOo(0, 0);
}
