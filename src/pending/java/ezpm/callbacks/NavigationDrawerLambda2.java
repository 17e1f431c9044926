/*
 * Captures a full set of navigation-drawer arguments, including two long colour values, a float
 * and two changed-flag ints, and replays them as a Compose Function2 callback. Both branches pass
 * the same fields in the same order; caseIndex only picks NavigationDrawerKt.q for 0 or
 * NavigationDrawerKt.k for anything else. The invoke's Composer and unboxed changed int are
 * appended after the captured flags.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NavigationDrawerLambda2 implements Function2 {
    public final int caseIndex;
    public final DrawerState drawerState;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * Kept as a raw long and passed through unchanged. The constructor fills it from j1, while
     * containerColor takes j2.
     */
    public final long contentColor;
    public final long containerColor;
    public final float tonalElevation;
    public final WindowInsets windowInsets;
    public final Function3 content;
    /**
     * Two flag words are kept because both callees take both of them, ahead of the changed int
     * that invoke receives.
     */
    public final int changedFlagsLow;
    public final int changedFlagsHigh;

    public NavigationDrawerLambda2(DrawerState drawerState,
                                   Modifier modifier,
                                   Shape shape,
                                   long j1,
                                   long j2,
                                   float v,
                                   WindowInsets windowInsets,
                                   Function3 function3,
                                   int changedFlagsLow,
                                   int changedFlagsHigh,
                                   int caseIndex) {
        this.caseIndex = caseIndex;
        this.drawerState = drawerState;
        this.modifier = modifier;
        this.shape = shape;
        this.contentColor = j1;
        this.containerColor = j2;
        this.tonalElevation = v;
        this.windowInsets = windowInsets;
        this.content = function3;
        this.changedFlagsLow = changedFlagsLow;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;
        Composer composer2 = (Composer) composer;
        // The changed argument is unboxed once before the switch, so a null value throws
        // NullPointerException before either drawer call runs.
        int changed2 = (Integer) changed;

        switch (caseIndex) {
            case 0 -> {
                return NavigationDrawerKt.q(
                        drawerState, modifier, shape,
                        contentColor, containerColor, tonalElevation,
                        windowInsets, content,
                        changedFlagsLow, changedFlagsHigh,
                        composer2, changed2);
            }
            // Any caseIndex other than 0, such as 1 or -1, uses this call.
            default -> {
                return NavigationDrawerKt.k(
                        drawerState, modifier, shape,
                        contentColor, containerColor, tonalElevation,
                        windowInsets, content,
                        changedFlagsLow, changedFlagsHigh,
                        composer2, changed2);
            }
        }
    }
}
