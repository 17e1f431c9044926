/*
 * Two-argument callback that takes a Composer and an Integer and re-runs one of two
 * assistant-message composables with the captured message and click handler. Kind 1 renders
 * assistantRecommendationCardContent; kind 0 and any other value render AssistantActionRow. The
 * flag word is converted the same way in every branch.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatActionLambda implements Function2 {
    public final int kind;
    public final AiChatMessageUiState message;
    public final Function1 onActionClick;
    public final int changedFlags;

    public ChatActionLambda(AiChatMessageUiState message, Function1 onActionClick, int changedFlags, int kind) {
        this.kind = kind;
        this.message = message;
        this.onActionClick = onActionClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Function1 function1;
        Object object3;
        int n = this.kind;
        Composer composer2 = (Composer) object;
        ((Integer)object2).intValue();
        switch (n) {
            default: {
                object3 = this.message;
                function1 = this.onActionClick;
                // Setting the lowest bit marks the replayed call as forced, so Compose runs it
                // instead of skipping. For example, changedFlags 4 becomes 5 before conversion.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.AssistantActionRow((AiChatMessageUiState)object3, function1, composer2, n2);
                return Unit.INSTANCE;
            }
            case 1: {
                object3 = this.message;
                function1 = this.onActionClick;
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.assistantRecommendationCardContent((AiChatMessageUiState)object3, function1, composer2, n3);
                return Unit.INSTANCE;
            }
            // Case 0 drops out of the switch and reaches the AssistantActionRow call below, which
            // is the same call the default branch makes.
            case 0: 
        }

        object3 = this.message;
        function1 = this.onActionClick;
        int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AiChatPageKt.AssistantActionRow((AiChatMessageUiState)object3, function1, composer2, n4);
        return Unit.INSTANCE;
    }
}
