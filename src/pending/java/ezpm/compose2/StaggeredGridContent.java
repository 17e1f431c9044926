/*
 * Holds the arguments for one of two staggered-grid composable calls and replays that call when
 * invoked with a Composer and an integer flags value. The two constructors take the same
 * arguments, differing only in whether the arrangement is Vertical or Horizontal and whether it
 * comes before or after spacing. variant records which constructor ran. invoke casts arrangement
 * back to that type and forwards every field, in that constructor's order, to
 * LazyStaggeredGridDslKt.f for variant 0 or LazyStaggeredGridDslKt.b otherwise, returning the
 * call's result.
 */
package ezpm.compose2;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridContent implements Function2 {
    /**
     * 0 when built with an Arrangement.Vertical, 1 when built with an Arrangement.Horizontal; it
     * cannot change after construction.
     */
    public final int variant;
    public final StaggeredGridCells cells;
    public final Modifier modifier;
    public final LazyStaggeredGridState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    /**
     * Typed as Object so that one field can hold either arrangement kind; variant tells invoke
     * which cast is valid.
     */
    public final Object arrangement;
    public final float spacing;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final Function1 content;
    public final int itemCount;
    public final int itemCount2;

    public StaggeredGridContent(
            StaggeredGridCells cells,
            Modifier modifier,
            LazyStaggeredGridState state,
            PaddingValues contentPadding,
            boolean reverseLayout,
            Arrangement.Vertical arrangement,
            float spacing,
            FlingBehavior flingBehavior,
            boolean userScrollEnabled,
            Function1 content,
            int itemCount,
            int itemCount2
    ) {
        this.variant = 0;
        this.cells = cells;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.spacing = spacing;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.itemCount = itemCount;
        this.itemCount2 = itemCount2;
    }

    /**
     * The two overloads are told apart by parameter types and order: here spacing comes before a
     * Horizontal arrangement, while the other constructor takes a Vertical arrangement before
     * spacing.
     */
    public StaggeredGridContent(
            StaggeredGridCells cells,
            Modifier modifier,
            LazyStaggeredGridState state,
            PaddingValues contentPadding,
            boolean reverseLayout,
            float spacing,
            Arrangement.Horizontal arrangement,
            FlingBehavior flingBehavior,
            boolean userScrollEnabled,
            Function1 content,
            int itemCount,
            int itemCount2
    ) {
        this.variant = 1;
        this.cells = cells;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.itemCount = itemCount;
        this.itemCount2 = itemCount2;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Any variant other than 0 takes the horizontal branch.
        switch (this.variant) {
            case 0:
                Arrangement.Vertical vertical = (Arrangement.Vertical)this.arrangement;
                Composer composer = (Composer)composerArg;
                // flagsArg must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                int flags = (Integer)flagsArg;
                return LazyStaggeredGridDslKt.f(this.cells, this.modifier,
                        this.state, this.contentPadding, this.reverseLayout,
                        vertical, this.spacing, this.flingBehavior, this.userScrollEnabled,
                        this.content, this.itemCount, this.itemCount2, composer, flags);
            default:
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal)this.arrangement;
                Composer hComposer = (Composer)composerArg;
                int hFlags = (Integer)flagsArg;
                // Here spacing comes before the horizontal arrangement, following the second
                // constructor's order.
                return LazyStaggeredGridDslKt.b(this.cells, this.modifier,
                        this.state, this.contentPadding, this.reverseLayout, this.spacing,
                        horizontal, this.flingBehavior, this.userScrollEnabled, this.content,
                        this.itemCount, this.itemCount2, hComposer, hFlags);
        }
    }
}
