/*
 * Captures the arguments of one MessageCardBody call so the Compose runtime can replay it when the
 * scope restarts. invoke receives the Composer, sets the low bit of the captured change mask, and
 * passes it through updateChangedFlags. It then calls AiChatPageKt.MessageCardBody with the
 * message, the flags, the selection set and its callback, both maps with their content lambdas,
 * and the last flag. It returns Unit, since Function2 needs a return value.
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

// Recomposes the message card body with the captured arguments.
public final class ChatBarLambda implements Function2 {
    public final AiChatMessageUiState message;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Set selection;
    public final Function1 onSelectionChange;
    public final Map firstMap;
    public final Function2 firstContent;
    public final Map secondMap;
    public final Function2 secondContent;
    public final boolean thirdFlag;
    /**
     * Single change mask; MessageCardBody takes one mask, unlike the sibling classes that also
     * carry changed1.
     */
    public final int changed;

    public ChatBarLambda(AiChatMessageUiState message, boolean firstFlag, boolean secondFlag, Set selection, Function1 onSelectionChange, Map firstMap, Function2 firstContent, Map secondMap, Function2 secondContent, boolean thirdFlag, int changed) {
        this.message = message;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.selection = selection;
        this.onSelectionChange = onSelectionChange;
        this.firstMap = firstMap;
        this.firstContent = firstContent;
        this.secondMap = secondMap;
        this.secondContent = secondContent;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        composer = (Composer) composer;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The Composer comes right after thirdFlag and before the adjusted mask.
        AiChatPageKt.MessageCardBody(this.message, this.firstFlag, this.secondFlag, this.selection, this.onSelectionChange, this.firstMap, this.firstContent, this.secondMap, this.secondContent, this.thirdFlag, (Composer) composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
