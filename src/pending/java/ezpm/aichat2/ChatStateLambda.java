/*
 * Captures one message UI state so that one of three message composables can be called again with
 * only a composer and a changed value. The kind code picks the composable, and every branch passes
 * the state with the same refreshed flag word.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatStateLambda implements Function2 {
    public final int kind;
    public final AiChatMessageUiState state;
    public final int changedFlags;

    public ChatStateLambda(AiChatMessageUiState state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Kind 0 renders unsupported content, 1 a user image, and every other value a welcome row,
        // so an unexpected kind shows the welcome row without any error.
        switch (kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.UnsupportedMessageContent(this.state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.userImageContent(this.state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.assistantWelcomeMessageRow(this.state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
