/*
 * Binds a SearchBarState to one of two SearchBarKt calls: kind 0 passes it with a Density argument
 * to SearchBarKt.P, and every other kind passes it with a LayoutCoordinates argument to
 * SearchBarKt.S. The argument must match the kind's expected type, or the cast throws.
 */
package ezpm.callbacks;

import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class SearchBarStateLambda implements Function1 {
    public final int kind;
    public final SearchBarState state;

    public SearchBarStateLambda(SearchBarState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                return SearchBarKt.P(state, (Density) p);
            default:
                return SearchBarKt.S(state, (LayoutCoordinates) p);
        }
    }
}
