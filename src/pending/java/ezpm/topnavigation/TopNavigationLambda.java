/*
 * Function2 that, when invoked with a Composer and a boxed Integer, calls
 * HzTopNavigationKt.hzTopNavigation again with the eleven values it captured. Three int words go
 * along with those values, and each is handled differently. The first gets bit 0 set and is passed
 * through updateChangedFlags, the second goes through updateChangedFlags without that bit, and
 * bits is passed raw. Both branches of the switch do the same, whatever kind holds.
 */
package ezpm.topnavigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopNavigationLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final String title;
    public final HzTopNavigationSingleLineTitleAlignment alignment;
    public final boolean centered;
    public final Function0 onBack;
    public final ImageVector icon;
    public final PingProbes colors;
    public final Function2 actions;
    public final EventSink style;
    public final boolean visible;
    /**
     * First changed-flag word; bit 0 is set on it before each call, so 0 becomes 1.
     */
    public final int changedFlags;
    /**
     * Second changed-flag word; it goes through updateChangedFlags without the bit-0 change made
     * to the first.
     */
    public final int changedFlags1;
    /**
     * Passed to hzTopNavigation exactly as stored.
     */
    public final int bits;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The Composer is cast before the switch, so a non-Composer argument fails whatever the
        // kind.
        final Composer composer = (Composer) o;
        switch (this.kind) {
            case 0:
                ((Integer) o2).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Keeping the two words separate matters. Setting bit 0 here as well would pass a
                // different second word than the one stored.
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                HzTopNavigationKt.hzTopNavigation(this.modifier, this.enabled, this.title, this.alignment, this.centered, this.onBack, this.icon, this.colors, this.actions, this.style, this.visible, composer, updateChangedFlags, updateChangedFlags2, this.bits);
                return Unit.INSTANCE;
            // Reached by any kind other than 0 and identical to case 0.
            default:
                ((Integer) o2).getClass();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                HzTopNavigationKt.hzTopNavigation(this.modifier, this.enabled, this.title, this.alignment, this.centered, this.onBack, this.icon, this.colors, this.actions, this.style, this.visible, composer, updateChangedFlags3, updateChangedFlags4, this.bits);
                return Unit.INSTANCE;
        }
    }

    /**
     * The constructor parameter changedFlags2 is stored in changedFlags1, and kind is the last
     * argument. The other arguments map to the fields of the same name.
     */
    public TopNavigationLambda(final Modifier modifier, final boolean enabled, final String title, final HzTopNavigationSingleLineTitleAlignment alignment, final boolean centered, final Function0 onBack, final ImageVector icon, final PingProbes colors, final Function2 actions, final EventSink style, final boolean visible, final int changedFlags, final int changedFlags2, final int bits, final int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.alignment = alignment;
        this.centered = centered;
        this.onBack = onBack;
        this.icon = icon;
        this.colors = colors;
        this.actions = actions;
        this.style = style;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
        this.bits = bits;
    }
}
