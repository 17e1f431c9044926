/*
 * Defers a call that takes a sheet state and three finite animation specs so it can run later as a
 * no-argument function.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 调用 {@link BottomSheetScaffoldKt#m} 或 {@link SheetDefaultsKt#b}，传入底部板状态与三个动画规格。
 */
public final class SheetThunk implements Function0 {

    /**
     * 0 selects BottomSheetScaffoldKt.m. Every other value, including negatives, selects
     * SheetDefaultsKt.b with the same arguments.
     */
    public final int kind;
    public final SheetState sheetState;
    public final FiniteAnimationSpec firstSpec;
    public final FiniteAnimationSpec secondSpec;
    public final FiniteAnimationSpec thirdSpec;

    /**
     * kind comes last in the parameter list, after the three specs, which are stored in the order
     * given.
     */
    public SheetThunk(SheetState sheetState, FiniteAnimationSpec first, FiniteAnimationSpec second, FiniteAnimationSpec third, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.firstSpec = first;
        this.secondSpec = second;
        this.thirdSpec = third;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> BottomSheetScaffoldKt.m(sheetState, firstSpec, secondSpec, thirdSpec);
            default -> SheetDefaultsKt.b(sheetState, firstSpec, secondSpec, thirdSpec);
        };
    }
}
