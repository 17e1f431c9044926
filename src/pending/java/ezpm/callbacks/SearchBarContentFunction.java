/*
 * Defers one of two composable calls as a Function2 that receives the Composer and a boxed change
 * mask, storing a long, a boolean and three objects whose types depend on the branch. Each
 * constructor fixes its opcode, so the constructor used decides the target. The SearchBarState
 * overload sets 0 for SearchBarKt.D, and the ViewConfiguration overload sets 1 for
 * AndroidSelectionHandles_androidKt.j. invoke casts config, action and content back to the types
 * that branch expects.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarContentFunction implements Function2 {
    public final int opcode;
    /**
     * config, action and content are untyped. In opcode 0 they hold a SearchBarState, a Function0
     * and a Function3; in opcode 1 they hold a ViewConfiguration, a Modifier and an
     * OffsetProvider.
     */
    public final Object config;
    public final long duration;
    public final boolean expanded;
    public final Object action;
    public final Object content;

    public SearchBarContentFunction(ViewConfiguration viewConfiguration, long duration, boolean expanded, Modifier modifier, OffsetProvider offsetProvider) {
        this.opcode = 1;
        this.config = viewConfiguration;
        this.duration = duration;
        this.expanded = expanded;
        this.action = modifier;
        this.content = offsetProvider;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.opcode) {
            case 0:
                // The opcode 0 call takes expanded before duration, while the opcode 1 call takes
                // duration before expanded.
                return SearchBarKt.D(this.expanded, this.duration, (SearchBarState) this.config, (Function0) this.action, (Function3) this.content, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AndroidSelectionHandles_androidKt.j((ViewConfiguration) this.config, this.duration, this.expanded, (Modifier) this.action, (OffsetProvider) this.content, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public SearchBarContentFunction(boolean expanded, long duration, SearchBarState searchBarState, Function0 action, Function3 content) {
        this.opcode = 0;
        this.expanded = expanded;
        this.duration = duration;
        this.config = searchBarState;
        this.action = action;
        this.content = content;
    }
}
