/*
 * Captures the arguments of one MessageCard call so the Compose runtime can replay it when the
 * scope restarts. The constructor takes kind last, after the two change masks, and stores every
 * other field as given. invoke derives two masks with updateChangedFlags, setting the low bit of
 * the first only. It then calls AiChatPageKt.MessageCard with the captured message, flags,
 * selection state, maps, content lambdas and action callback, and returns Unit.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;
import java.util.Set;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes the message card with the captured arguments.
public final class ChatSectionLambda2 implements Function2 {
    // Selects which branch of invoke runs.
    public final int kind;
    public final AiChatMessageUiState message;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Set selection;
    public final Function1 onSelectionChange;
    public final Map firstMap;
    public final Function2 firstContent;
    public final Map secondMap;
    public final Function2 secondContent;
    public final Function1 onAction;
    public final boolean thirdFlag;
    /**
     * First change mask; its low bit is set before adjustment.
     */
    public final int changed;
    /**
     * Second change mask, adjusted as captured.
     */
    public final int changed1;

    /**
     * kind is last in the parameter list but stored first; callers must pass it after both masks.
     */
    public ChatSectionLambda2(AiChatMessageUiState message, boolean firstFlag, boolean secondFlag, Set selection, Function1 onSelectionChange, Map firstMap, Function2 firstContent, Map secondMap, Function2 secondContent, Function1 onAction, boolean thirdFlag, int changed, int changed1, int kind) {
        this.kind = kind;
        this.message = message;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.selection = selection;
        this.onSelectionChange = onSelectionChange;
        this.firstMap = firstMap;
        this.firstContent = firstContent;
        this.secondMap = secondMap;
        this.secondContent = secondContent;
        this.onAction = onAction;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // kind 0 and any other value reach the same MessageCard call with the same arguments and
        // masks, so what is drawn does not depend on kind; kind 0 and kind 1, for example, produce
        // identical calls.
        switch (this.kind) {
            case 0:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // The Composer and the two masks follow the eleven captured arguments.
                AiChatPageKt.MessageCard(this.message, this.firstFlag, this.secondFlag, this.selection, this.onSelectionChange, this.firstMap, this.firstContent, this.secondMap, this.secondContent, this.onAction, this.thirdFlag, (Composer) composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                AiChatPageKt.MessageCard(this.message, this.firstFlag, this.secondFlag, this.selection, this.onSelectionChange, this.firstMap, this.firstContent, this.secondMap, this.secondContent, this.onAction, this.thirdFlag, (Composer) composer, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
