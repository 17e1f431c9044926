/*
 * Function2 that, when invoked with a Composer and a boxed Integer, calls
 * HzTopNavigationKt.topActionBarWithTitle again with the eight values it captured. The switch
 * leads to the same call for every value of kind, so kind only records what the caller passed.
 */
package ezpm.topnavigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationKt;
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopNavigationIconLambda implements Function2 {
    /**
     * Set only from the constructor argument; both branches of invoke ignore its value.
     */
    public final int kind;
    public final boolean enabled;
    public final ImageVector icon;
    public final Function0 onClick;
    public final HzTopNavigationSingleLineTitleAlignment alignment;
    public final EventSink style;
    public final PingProbes colors;
    public final String title;
    public final Function2 content;
    public final int changedFlags;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // The Integer argument is only type-checked. The stored flags get bit 0 set before
                // updateChangedFlags, so 6 becomes 7.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HzTopNavigationKt.topActionBarWithTitle(this.enabled, this.icon, this.onClick, this.alignment, this.style, this.colors, this.title, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 arrives here and makes exactly the same call as case 0.
            default:
                Composer composer2 = (Composer) o;
                ((Integer) o2).getClass();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HzTopNavigationKt.topActionBarWithTitle(this.enabled, this.icon, this.onClick, this.alignment, this.style, this.colors, this.title, this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind comes last among the parameters, after changedFlags. Every other argument is stored
     * unchanged in the field of the same name.
     */
    public TopNavigationIconLambda(final boolean enabled, final ImageVector icon, final Function0 onClick, final HzTopNavigationSingleLineTitleAlignment alignment, final EventSink style, final PingProbes colors, final String title, final Function2 content, final int changedFlags, final int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
        this.alignment = alignment;
        this.style = style;
        this.colors = colors;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
