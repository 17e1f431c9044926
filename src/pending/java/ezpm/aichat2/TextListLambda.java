/*
 * Captures a list, a text and a selection callback for replay by the Compose runtime, and kind
 * picks which composable receives them. invoke sets the low bit of the captured mask and adjusts
 * it with updateChangedFlags. It passes the same three values, the Composer and the mask to the
 * chosen target.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import ezpm.imagesearch.ImageSearchResultRenderer2;
import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes one of two target lists with the captured arguments.
public final class TextListLambda implements Function2 {
    // Selects which composable invoke calls.
    public final int kind;
    public final List items;
    public final String text;
    public final Function1 onSelect;
    /**
     * Single change mask shared by both targets.
     */
    public final int changed;

    /**
     * kind is last in the constructor, after changed.
     */
    public TextListLambda(List items, String text, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.text = text;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.kind) {
            // kind 0 calls AiChatPageKt.QuickSearchTargets.
            case 0:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AiChatPageKt.QuickSearchTargets(this.items, this.text, this.onSelect, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any other kind, such as 1 or -1, calls
            // ImageSearchResultRenderer2.SearchTargetSelector.
            default:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageSearchResultRenderer2.SearchTargetSelector(this.items, this.text, this.onSelect, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
