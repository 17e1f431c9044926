package ezpm.callback;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Applies an Integer scroll delta to a list state.
 */
public final class ScrollAdjustAdapter implements Function1 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final LazyListState state;

    public ScrollAdjustAdapter(LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object delta) {
        switch (this.kind) {
            // kind 0: Compose foundation LazyListState's own scroll lambda, merged here by R8; nothing in the program builds it.
            case 1: {
                // Shift the scroll offset of the first visible item, never below zero.
                LazyListState listState = this.state;
                // For example, offset 30 with delta -50 gives max(-20, 0) = 0, so the list stays
                // on the same item instead of getting a negative offset.
                listState.requestScrollToItem(listState.getFirstVisibleItemIndex(), RangesKt.coerceAtLeast(listState.getFirstVisibleItemScrollOffset() + ((Integer) delta).intValue(), 0));
                return Unit.INSTANCE;
            }
            // Identical to kind 1; any other kind ends up here.
            default: {
                LazyListState listState = this.state;
                listState.requestScrollToItem(listState.getFirstVisibleItemIndex(), RangesKt.coerceAtLeast(listState.getFirstVisibleItemScrollOffset() + ((Integer) delta).intValue(), 0));
                return Unit.INSTANCE;
            }
        }
    }
}
