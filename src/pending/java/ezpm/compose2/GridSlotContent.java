/*
 * Packs the arguments of one of two composable calls into a two-argument function object, so the
 * call can be replayed later with a Composer and an integer flags value. variant records which
 * constructor ran: 0 forwards a staggered-grid state, orientation, slots, padding, fling and
 * overscroll settings to LazyStaggeredGridKt.a, while 1 forwards a dismiss callback, title,
 * header, item list, Dp and title alignment to HzHalfSheetKt.HzHalfSheet. The generic Object
 * fields are shared by both variants, so what each one holds depends on variant, and invoke casts
 * them back to the types that constructor took.
 */
package ezpm.compose2;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyGridStaggeredGridSlotsProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.hikvision.commonwidget.compose.components.halfsheet.HzHalfSheetKt;
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GridSlotContent implements Function2 {
    /**
     * Set to 0 or 1 by the constructors; invoke branches on it, and any value other than 0 takes
     * the half-sheet path.
     */
    public final int variant;
    /**
     * Each slot holds a different type per variant; for example, paddingOrList is PaddingValues
     * for variant 0 and a List for variant 1, so casting it to the other variant's type throws
     * ClassCastException.
     */
    public final Object primary, secondary, tertiary, paddingOrList, flingOrDp, effectOrAlignment;
    public final Function lambdaContent;
    public final Modifier modifier;
    public final boolean flag, flag2;
    public final float horizontalWeight, verticalWeight;
    /**
     * Trailing integers: variant 0 passes them on unchanged, while variant 1 adjusts the first two
     * before passing them on.
     */
    public final int firstSize, secondSize, thirdSize;

    public GridSlotContent(LazyStaggeredGridState state, Orientation orientation, LazyGridStaggeredGridSlotsProvider slots,
                           Modifier modifier, PaddingValues padding, boolean flag,
                           FlingBehavior fling, boolean flag2, OverscrollEffect effect, float horizontalWeight, float verticalWeight, Function1 content, int firstSize, int secondSize, int thirdSize) {
        this.variant = 0;
        this.primary = state;
        this.secondary = orientation;
        this.tertiary = slots;
        this.modifier = modifier;
        this.paddingOrList = padding;
        this.flag = flag;
        this.flingOrDp = fling;
        this.flag2 = flag2;
        this.effectOrAlignment = effect;
        this.horizontalWeight = horizontalWeight;
        this.verticalWeight = verticalWeight;
        this.lambdaContent = content;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
    }

    /**
     * The field each argument lands in must match the casts in invoke's half-sheet branch, so
     * moving an assignment here means changing that branch too.
     */
    public GridSlotContent(boolean flag, Modifier modifier,
                           Function0 onDismiss, String title, Function3 header, List items, Dp dp, boolean flag2,
                           HzTopNavigationSingleLineTitleAlignment alignment, float horizontalWeight, float verticalWeight, Function2 content, int firstSize, int secondSize, int thirdSize) {

        this.variant = 1;
        this.flag = flag;
        this.modifier = modifier;
        this.primary = onDismiss;
        this.secondary = title;
        this.tertiary = header;
        this.paddingOrList = items;
        this.flingOrDp = dp;
        this.flag2 = flag2;
        this.effectOrAlignment = alignment;
        this.horizontalWeight = horizontalWeight;
        this.verticalWeight = verticalWeight;
        this.lambdaContent = content;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch(this.variant) {
            case 0:
                // The grid call's result is returned as is; flagsArg must be an Integer or the
                // cast throws.
                return LazyStaggeredGridKt.a(
                        (LazyStaggeredGridState)this.primary,
                        (Orientation) this.secondary,
                        (LazyGridStaggeredGridSlotsProvider) this.tertiary,
                        this.modifier,
                        (PaddingValues) this.paddingOrList, this.flag, (FlingBehavior) this.flingOrDp,
                        this.flag2, (OverscrollEffect) this.effectOrAlignment,
                        this.horizontalWeight, this.verticalWeight,
                        (Function1) this.lambdaContent,
                        this.firstSize, this.secondSize, this.thirdSize,
                        (Composer) composerArg, (Integer) flagsArg);
            default:
                // A literal true fills the argument between flag2 and the alignment, so callers
                // cannot set it.
                HzHalfSheetKt.HzHalfSheet(
                        this.flag, this.modifier, (Function0) this.primary,
                        (String) this.secondary, (Function3)this.tertiary, (List)this.paddingOrList,
                        (Dp) this.flingOrDp, this.flag2, true, (HzTopNavigationSingleLineTitleAlignment) this.effectOrAlignment,
                        this.horizontalWeight, this.verticalWeight, (Function2) this.lambdaContent,
                        (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.firstSize | 1),
                        RecomposeScopeImplKt.updateChangedFlags(this.secondSize), this.thirdSize);
                // The half-sheet call's own result is not used; Unit.INSTANCE is returned so this
                // branch still yields a value.
                return Unit.INSTANCE;
        }
    }

}
