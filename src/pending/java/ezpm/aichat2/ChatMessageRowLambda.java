/*
 * Two-argument callback that re-invokes AiChatPageKt.AiChatPage with the captured feature state,
 * callbacks, three lists and modifier, taking the Composer from its first argument. The first flag
 * word gets its lowest bit forced and is converted, the second is converted, and the third is
 * passed on exactly as stored.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatMessageRowLambda implements Function2 {
    public final AiChatFeatureUiState feature;
    public final AiChatPageCallbacks callbacks;
    public final List attachments;
    public final List quickActions;
    public final List historyItems;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public ChatMessageRowLambda(
        AiChatFeatureUiState feature,
        AiChatPageCallbacks callbacks,
        List attachments,
        List historyItems,
        List historyItems2,
        Modifier modifier,
        int changedFlags,
        int changedFlags1,
        int changedFlags2) {
        this.feature = feature;
        this.callbacks = callbacks;
        this.attachments = attachments;
        // The fourth constructor argument is stored in quickActions and the fifth in historyItems.
        // AiChatPage then receives quickActions before historyItems.
        this.quickActions = historyItems;
        this.historyItems = historyItems2;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        AiChatPageKt.AiChatPage(this.feature, this.callbacks, this.attachments, this.quickActions, this.historyItems, this.modifier,
            composer, n, n2, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
