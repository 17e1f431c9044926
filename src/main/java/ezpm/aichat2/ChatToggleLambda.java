/*
 * Captures the arguments of the assistant bubble action row composable so it can be invoked again
 * with only a composer and a changed value. The kind code is stored, but all three switch branches
 * make the same call with the same arguments, so every kind renders the same row.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatToggleLambda implements Function2 {
    public final int kind;
    public final AiChatMessageUiState state;
    public final boolean expanded;
    public final String text;
    public final AssistantFeedbackOptions options;
    public final boolean showActions;
    public final boolean showTools;
    public final Function1 onAction;
    public final int changedFlags;

    /**
     * Takes kind last, after the flag word; any int is accepted, since the default branch covers
     * values other than 0 and 1.
     */
    public ChatToggleLambda(AiChatMessageUiState state, boolean expanded, String text, AssistantFeedbackOptions options, boolean showActions, boolean showTools, Function1 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.expanded = expanded;
        this.text = text;
        this.options = options;
        this.showActions = showActions;
        this.showTools = showTools;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The low bit is set on the stored flag word before updateChangedFlags refreshes
                // it; the result is the only flag word the row receives.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.AssistantBubbleActionRow(this.state, this.expanded, this.text, this.options, this.showActions, this.showTools, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Repeats the kind 0 call exactly; a change meant for one kind has to be made in
                // each branch.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.AssistantBubbleActionRow(this.state, this.expanded, this.text, this.options, this.showActions, this.showTools, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.AssistantBubbleActionRow(this.state, this.expanded, this.text, this.options, this.showActions, this.showTools, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
