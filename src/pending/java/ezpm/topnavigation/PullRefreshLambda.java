/*
 * Function2 with two modes: kind 0 redraws HzTopNavigationKt.titleContent, and kind 1 forwards to
 * PullToRefreshDefaults.c. Both modes share one set of fields. defaults, state and modifier are
 * typed Object, and invoke casts them to whatever the matching constructor stored. Each
 * constructor fixes kind, so invoke chooses the mode by which constructor was used.
 */
package ezpm.topnavigation;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PullRefreshLambda implements Function2 {
    public final int kind;
    /**
     * Holds the title String for kind 0 and a PullToRefreshDefaults for kind 1.
     */
    public final Object defaults;
    /**
     * Holds a Painter for kind 0 and a PullToRefreshState for kind 1.
     */
    public final Object state;
    public final boolean enabled;
    /**
     * Holds a TextStyle for kind 0 and a Modifier for kind 1.
     */
    public final Object modifier;
    public final long color;
    public final long size;
    public final float minHeight;
    public final float maxHeight;
    public final int flags;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object composer2) {
        switch (kind) {
            case 0:
                final String title = (String) this.defaults;
                final Painter painter = (Painter) this.state;
                final TextStyle style = (TextStyle) this.modifier;
                final Composer composer3 = (Composer) composer;
                ((java.lang.Integer) composer2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags; for example, 0
                // becomes 1. The Integer argument was only unboxed and is discarded.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HzTopNavigationKt.titleContent(title, painter, this.color, style, this.size, this.minHeight, this.maxHeight, this.flags, this.enabled, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            // Reached by kind 1 and by any other value that is not 0.
            default:
                final PullToRefreshDefaults defaults = (PullToRefreshDefaults) this.defaults;
                final PullToRefreshState state = (PullToRefreshState) this.state;
                final Modifier modifier = (Modifier) this.modifier;
                final Composer composer4 = (Composer) composer;
                int intValue = (java.lang.Integer) composer2;
                // Both changed-flag words and the unboxed Integer go through unchanged, and the
                // callee's result is returned as is.
                return PullToRefreshDefaults.c(defaults, state, this.enabled, modifier, this.color, this.size, this.minHeight, this.maxHeight, this.flags, this.changedFlags, composer4, intValue);
        }
    }

    /**
     * Builds kind 0. Parameter names do not match where the values land. kind (the String) goes to
     * defaults, defaults (the Painter) to state, state to color, enabled to size, color to
     * minHeight, size to maxHeight, minHeight to flags, maxHeight to enabled, and flags to
     * changedFlags.
     */
    public PullRefreshLambda(final String kind, final Painter defaults, final long state, final TextStyle modifier, final long enabled, final float color, final float size, final int minHeight, final boolean maxHeight, final int flags) {
        this.kind = 0;
        this.defaults = kind;
        this.state = defaults;
        this.color = state;
        this.modifier = modifier;
        this.size = enabled;
        this.minHeight = color;
        this.maxHeight = size;
        this.flags = minHeight;
        this.enabled = maxHeight;
        this.changedFlags = flags;
    }

    /**
     * Builds kind 1. Here too, modifier is the boolean stored in enabled and enabled is the
     * Modifier stored in modifier.
     */
    public PullRefreshLambda(final PullToRefreshDefaults defaults, final PullToRefreshState state, final boolean modifier, final Modifier enabled, final long color, final long size, final float minHeight, final float maxHeight, final int flags, final int changedFlags) {
        this.kind = 1;
        this.defaults = defaults;
        this.state = state;
        this.enabled = modifier;
        this.modifier = enabled;
        this.color = color;
        this.size = size;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }
}
