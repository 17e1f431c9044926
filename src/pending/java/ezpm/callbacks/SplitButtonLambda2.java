/*
 * Holds five fixed arguments and forwards them, together with the Composer and int it receives, to
 * SplitButtonDefaults.p when kind is 0 or to SplitButtonDefaults.d for any other kind.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonLambda2 implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final long first;
    public final Shape second;
    public final PaddingValues third;
    public final LayoutDirection fourth;
    public final Function3 tint;

    /**
     * The caller's kind is stored as given. No value is rejected, and every non-zero kind behaves
     * like 1.
     */
    public SplitButtonLambda2(long first, Shape second, PaddingValues third, LayoutDirection fourth, Function3 tint, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // p1 must be a Composer and p2 a non-null Integer; otherwise the cast or the
                // unboxing throws before either call runs.
                return SplitButtonDefaults.p(this.first, this.second, this.third, this.fourth, this.tint, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SplitButtonDefaults.d(this.first, this.second, this.third, this.fourth, this.tint, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
