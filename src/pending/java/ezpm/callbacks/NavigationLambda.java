/*
 * Wraps the arguments of a navigation item, namely four content functions, a selected flag, two
 * Function0 values and a changed mask, in a Function2 that forwards them with the caller's
 * Composer and flags to a bar or rail target. Both branches pass the same fields in the same
 * order, so kind only chooses the target.
 */
package ezpm.callbacks;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationLambda implements Function2 {
    public final int kind;
    public final Function2 indicator;
    public final Function2 icon;
    public final Function2 label;
    public final Function2 trailing;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 enabled;
    /**
     * Passed through as is, just before the composer.
     */
    public final int changed;

    public NavigationLambda(Function2 indicator, Function2 icon, Function2 label,
                            Function2 trailing, boolean selected, Function0 onClick,
                            Function0 enabled, int changed, int kind) {
        this.kind = kind;
        this.indicator = indicator;
        this.icon = icon;
        this.label = label;
        this.trailing = trailing;
        this.selected = selected;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Kind 0 calls NavigationBarKt.h; every other value, including negatives, calls
        // NavigationRailKt.a.
        switch (kind) {
            case 0:
                return NavigationBarKt.h(indicator, icon, label, trailing, selected, onClick,
                        enabled, changed, (Composer) composer, (Integer) flags);
            default:
                return NavigationRailKt.a(indicator, icon, label, trailing, selected, onClick,
                        enabled, changed, (Composer) composer, (Integer) flags);
        }
    }
}
