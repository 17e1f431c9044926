/*
 * Captures the thirteen arguments of the assistant thinking section composable so it can be called
 * again with only a composer and a changed value. The kind code is stored, but all four branches
 * make an identical call, so every kind gives the same result. Three flag words travel with the
 * arguments: the first gains the low bit and is refreshed, the second is refreshed, and the third
 * is passed as stored.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
    public final int kind;
    public final AiChatMessageUiState state;
    public final boolean enabled;
    public final Function1 onPrimary;
    public final boolean visible;
    public final Set selection;
    public final Function1 onSelect;
    public final Map labels;
    public final Function2 renderItem;
    public final Map icons;
    public final Function2 renderFooter;
    public final Function1 onChange;
    public final boolean loading;
    public final Function1 onRetry;
    /**
     * Three flag words given at construction; they are final, so repeated invokes start from the
     * same values.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * kind comes last, after the three flag words; values other than 0, 1 and 2 fall to the
     * default branch.
     */
    public ChatContentLambda(AiChatMessageUiState state, boolean enabled, Function1 onPrimary, boolean visible, Set selection, Function1 onSelect, Map labels, Function2 renderItem, Map icons, Function2 renderFooter, Function1 onChange, boolean loading, Function1 onRetry, int changedFlags, int changedFlags1, int changedFlags2, int kind) {
        this.kind = kind;
        this.state = state;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.visible = visible;
        this.selection = selection;
        this.onSelect = onSelect;
        this.labels = labels;
        this.renderItem = renderItem;
        this.icons = icons;
        this.renderFooter = renderFooter;
        this.onChange = onChange;
        this.loading = loading;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The composer cast happens before the switch, so a wrong argument type fails the same way
        // for every kind.
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                ((Number) changedArg).intValue();
                // For example, a stored word of 0b0110 becomes 0b0111 before updateChangedFlags; a
                // word that already has the low bit is left unchanged by the OR.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // The composer goes after the thirteen stored values and before the three flag
                // words.
                AiChatPageKt.assistantThinkingSection(this.state, this.enabled, this.onPrimary, this.visible, this.selection, this.onSelect, this.labels, this.renderItem, this.icons, this.renderFooter, this.onChange, this.loading, this.onRetry, composer, updatedFlags, updatedFlags1, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // Identical to the kind 0 call; any change here has to be repeated in all four
                // branches to keep the kinds alike.
                AiChatPageKt.assistantThinkingSection(this.state, this.enabled, this.onPrimary, this.visible, this.selection, this.onSelect, this.labels, this.renderItem, this.icons, this.renderFooter, this.onChange, this.loading, this.onRetry, composer, updatedFlags, updatedFlags1, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                AiChatPageKt.assistantThinkingSection(this.state, this.enabled, this.onPrimary, this.visible, this.selection, this.onSelect, this.labels, this.renderItem, this.icons, this.renderFooter, this.onChange, this.loading, this.onRetry, composer, updatedFlags, updatedFlags1, this.changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                AiChatPageKt.assistantThinkingSection(this.state, this.enabled, this.onPrimary, this.visible, this.selection, this.onSelect, this.labels, this.renderItem, this.icons, this.renderFooter, this.onChange, this.loading, this.onRetry, composer, updatedFlags, updatedFlags1, this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
