/*
 * Captures every argument of one HzHalfSheet call so that the call can be run again later with a
 * new Composer. The constructor stores the sheet parameters, two change-flag words and a defaults
 * mask. invoke re-runs HzHalfSheet with the composer it is handed, and its own Integer argument is
 * never read.
 */
package app.compose.halfsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.hikvision.commonwidget.compose.components.halfsheet.HzHalfSheetKt;
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HalfSheetContent2 implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> $action;
    public final Function3 $content;
    public final int $defaultHeadWrapped;
    public final Dp $dpHeight;
    public final boolean $dpOnBack;
    public final Modifier $dpModifier;
    public final float $dpPaddingEnd;
    public final float $dpPaddingStart;
    public final boolean $enabled;
    public final List $items;
    public final String $title;
    public final Function2<Composer, Integer, Unit> $trailing;
    public final HzTopNavigationSingleLineTitleAlignment $titleAlignment;
    public final boolean $visible;
    public final int $$changed;
    public final int $$changed1;

    public HalfSheetContent2(boolean dpOnBack, Modifier modifier, Function0<Unit> action, String title, Function3 content, List items, Dp height, boolean enabled, boolean visible, HzTopNavigationSingleLineTitleAlignment hzTopNavigationSingleLineTitleAlignment, float paddingStart, float paddingEnd, Function2<Composer, Integer, Unit> trailing, int changed, int changed1, int defaultHeadWrapped) {
        this.$dpOnBack = dpOnBack;
        this.$dpModifier = modifier;
        this.$action = action;
        this.$title = title;
        this.$content = content;
        this.$items = items;
        this.$dpHeight = height;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$titleAlignment = hzTopNavigationSingleLineTitleAlignment;
        this.$dpPaddingStart = paddingStart;
        this.$dpPaddingEnd = paddingEnd;
        this.$trailing = trailing;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$defaultHeadWrapped = defaultHeadWrapped;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer changed) {
        List items = this.$items;
        Function3 content = this.$content;
        // Setting bit 0 of the first flag word before it is normalised by updateChangedFlags
        // forces the replayed call to recompose instead of skipping. For example, a stored 0b110
        // becomes 0b111 first. The second word is normalised without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Arguments go back in the same order the constructor received them, with the composer and
        // the two normalised flag words inserted just before the defaults mask. Any reordering
        // here has to follow HzHalfSheet's parameter list, or values land in the wrong slots.
        HzHalfSheetKt.HzHalfSheet(this.$dpOnBack, this.$dpModifier, this.$action, this.$title, content, items, this.$dpHeight, this.$enabled, this.$visible, this.$titleAlignment, this.$dpPaddingStart, this.$dpPaddingEnd, this.$trailing, composer, updateChangedFlags, updateChangedFlags2, this.$defaultHeadWrapped);
        return Unit.INSTANCE;
    }
}
