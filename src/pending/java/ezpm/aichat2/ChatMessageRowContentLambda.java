/*
 * Composable content body that renders one message by calling AiChatPageKt.renderSingleMessage
 * with sixteen captured values. It reads the Compose changed bits from its Integer argument and
 * skips the whole group when the composer allows it. Otherwise it wraps the render call in trace
 * start and end events, which are emitted only while a trace is recording. All three flag
 * arguments passed to renderSingleMessage are 0.
 */
package ezpm.aichat2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;
import java.util.Set;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChatMessageRowContentLambda implements Function2 {
    public final AiChatMessageUiState message;
    public final LazyListState listState;
    public final String currentUserId;
    public final String assistantLabel;
    public final Set expandedIds;
    public final Set selectedIds;
    public final Map labels;
    public final Set pinnedIds;
    public final Map counts;
    public final Map badges;
    public final String footerText;
    public final AssistantFeedbackOptions feedbackOptions;
    public final Function3 onRender;
    public final Function1 onCopy;
    public final Function1 onEdit;
    public final Function1 onBubble;

    public ChatMessageRowContentLambda(AiChatMessageUiState message, LazyListState listState, String currentUserId, String assistantLabel, Set expandedIds, Set selectedIds, Map labels, Set pinnedIds, Map counts, Map badges, String footerText, AssistantFeedbackOptions feedbackOptions, Function3 onRender, Function1 onCopy, Function1 onEdit, Function1 onBubble) {
        this.message = message;
        this.listState = listState;
        this.currentUserId = currentUserId;
        this.assistantLabel = assistantLabel;
        this.expandedIds = expandedIds;
        this.selectedIds = selectedIds;
        this.labels = labels;
        this.pinnedIds = pinnedIds;
        this.counts = counts;
        this.badges = badges;
        this.footerText = footerText;
        this.feedbackOptions = feedbackOptions;
        this.onRender = onRender;
        this.onCopy = onCopy;
        this.onEdit = onEdit;
        this.onBubble = onBubble;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n2 = ((Integer)object2).intValue();
        // The first argument is false only when the low two bits equal 2, which lets the composer
        // skip. For example, flags 2 give (false, 0) and flags 3 give (true, 1).
        if (composer.shouldExecute((n2 & 3) != 2, n2 & 1)) {
            // The end call uses the same isTraceInProgress check as the start, so each recorded
            // start has a matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-197434514, n2, -1, "hik.business.os.aichatComposeui.chat.ChatMessageRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:1371)");
            }
            AiChatPageKt.renderSingleMessage(this.message, this.listState, this.currentUserId, this.assistantLabel, this.expandedIds, this.selectedIds, this.labels, this.pinnedIds, this.counts, this.badges, this.footerText, this.feedbackOptions, this.onRender, this.onCopy, this.onEdit, this.onBubble, composer, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still consume this group's slots so the composer stays aligned with
            // the group that follows.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
