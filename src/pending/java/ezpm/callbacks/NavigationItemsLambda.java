/*
 * Holds the arguments for a navigation item and, on invoke(composer, Integer), forwards them with
 * the composer and the unboxed int. Mode 0 sends them to NavigationBarKt.c and any other mode to
 * NavigationRailKt.h. Both calls take the same parameters in the same order, so the colors object
 * is the only part whose type depends on the mode.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailItemColors;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NavigationItemsLambda implements Function2 {
    public final int mode;
    /**
     * Typed as Object because it holds NavigationBarItemColors for mode 0 and
     * NavigationRailItemColors otherwise; a mismatch fails at the cast in invoke.
     */
    public final Object colors;
    public final boolean selected;
    public final boolean enabled;
    public final FiniteAnimationSpec animationSpec;
    public final Function2 icon;
    public final boolean alwaysShowLabel;
    public final Function2 label;

    /**
     * The mode is taken from the caller and not checked, so any value other than 0 selects the
     * rail branch.
     */
    public NavigationItemsLambda(Object colors, boolean selected, boolean enabled, FiniteAnimationSpec animationSpec, Function2 icon, boolean alwaysShowLabel, Function2 label, int mode) {
        this.mode = mode;
        this.colors = colors;
        this.selected = selected;
        this.enabled = enabled;
        this.animationSpec = animationSpec;
        this.icon = icon;
        this.alwaysShowLabel = alwaysShowLabel;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                NavigationBarItemColors navigationBarItemColors = (NavigationBarItemColors) this.colors;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return NavigationBarKt.c(navigationBarItemColors, this.selected, this.enabled, this.animationSpec, this.icon, this.alwaysShowLabel, this.label, composer, intValue);
            default:
                NavigationRailItemColors navigationRailItemColors = (NavigationRailItemColors) this.colors;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return NavigationRailKt.h(navigationRailItemColors, this.selected, this.enabled, this.animationSpec, this.icon, this.alwaysShowLabel, this.label, composer2, intValue2);
        }
    }
}
