/*
 * A three-argument Compose callback: the first invoke argument is a scope, the second is the
 * Composer and the third is the boxed changed int, all passed after the captured colors and
 * content.
 */
package ezpm.callbacks;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SearchBarLambda2 implements Function3 {
    public final int caseIndex;
    public final SearchBarColors colors;
    public final Function3 content;

    public SearchBarLambda2(SearchBarColors colors, Function3 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.colors = colors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return switch (caseIndex) {
            case 0 ->
                    SearchBarKt.r0(colors, content, (ColumnScope) p0, (Composer) p1, (Integer) p2);
            // Any caseIndex other than 0 lands here. In that case p0 must be an
            // AnimatedVisibilityScope rather than a ColumnScope, or the cast fails.
            default ->
                    SearchBarKt.W(colors, content, (AnimatedVisibilityScope) p0, (Composer) p1, (Integer) p2);
        };
    }
}
