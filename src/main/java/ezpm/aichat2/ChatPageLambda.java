/*
 * Two-argument callback that takes a Composer and an Integer and renders one message row by
 * forwarding its captured values to AiChatPageKt.ChatMessageRow. It stores all nineteen content
 * arguments of that call plus two changed-flag words, and replays them on each invocation so the
 * row can be re-run with the same inputs. Both switch paths make the same call, so kind does not
 * alter the result. The second argument is cast and dereferenced, so a null or non-Integer value
 * throws, and its number is never used.
 */
package ezpm.aichat2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;
import java.util.Set;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChatPageLambda implements Function2 {
    /**
     * Only 0 is matched explicitly; any other value takes the default branch, which performs the
     * same ChatMessageRow call.
     */
    public final int kind;
    public final AiChatMessageGroup messageGroup;
    public final LazyListState listState;
    public final String currentUserId;
    public final String assistantLabel;
    public final Set expandedIds;
    public final Set selectedIds;
    public final Map labels;
    public final Set pinnedIds;
    public final Map counts;
    public final Map badges;
    public final Map extras;
    public final String footerText;
    public final AssistantFeedbackOptions feedbackOptions;
    public final boolean isCompleted;
    public final Function3 onRender;
    public final Function1 onCopy;
    public final Function1 onEdit;
    public final Function1 onBubble;
    public final Function1 onRetry;
    /**
     * Changed-flag bits saved at construction. They are read again on every invocation instead of
     * being taken from the caller, and the stored value is never modified.
     */
    public final int changedFlags;
    /**
     * Second changed-flag word; unlike changedFlags, it gets no bit ORed in before
     * updateChangedFlags converts it.
     */
    public final int changedFlags1;

    public ChatPageLambda(AiChatMessageGroup messageGroup, LazyListState listState, String currentUserId, String assistantLabel, Set expandedIds, Set selectedIds, Map labels, Set pinnedIds, Map counts, Map badges, Map extras, String footerText, AssistantFeedbackOptions feedbackOptions, boolean isCompleted, Function3 onRender, Function1 onCopy, Function1 onEdit, Function1 onBubble, Function1 onRetry, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.messageGroup = messageGroup;
        this.listState = listState;
        this.currentUserId = currentUserId;
        this.assistantLabel = assistantLabel;
        this.expandedIds = expandedIds;
        this.selectedIds = selectedIds;
        this.labels = labels;
        this.pinnedIds = pinnedIds;
        this.counts = counts;
        this.badges = badges;
        this.extras = extras;
        this.footerText = footerText;
        this.feedbackOptions = feedbackOptions;
        this.isCompleted = isCompleted;
        this.onRender = onRender;
        this.onCopy = onCopy;
        this.onEdit = onEdit;
        this.onBubble = onBubble;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Function1 function1;
        AiChatMessageGroup group;
        switch (this.kind) {
            default: {
                Composer composer = (Composer)object;
                ((Integer)object2).getClass();
                group = this.messageGroup;
                LazyListState lazyListState = this.listState;
                String string2 = this.currentUserId;
                String string3 = this.assistantLabel;
                Set set = this.expandedIds;
                Set set2 = this.selectedIds;
                Map map = this.labels;
                Set set3 = this.pinnedIds;
                Map map2 = this.counts;
                Map map3 = this.badges;
                Map map4 = this.extras;
                String string4 = this.footerText;
                AssistantFeedbackOptions assistantFeedbackOptions = this.feedbackOptions;
                boolean bl = this.isCompleted;
                Function3 function3 = this.onRender;
                function1 = this.onCopy;
                Function1 function12 = this.onEdit;
                Function1 function13 = this.onBubble;
                Function1 function14 = this.onRetry;
                // ORs in the lowest bit, which Compose reads as a forced run, so the replayed
                // ChatMessageRow call is not skipped. For example, saved flags 0b110 become 0b111
                // before conversion.
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // The Composer follows the nineteen content arguments and precedes the two
                // converted flag words, so reordering the fields here would feed values into the
                // wrong parameters.
                AiChatPageKt.ChatMessageRow(group, lazyListState, string2, string3, set, set2, map, set3, map2, map3, map4, string4, assistantFeedbackOptions, bl, function3, function1, function12, function13, function14, composer, n3, n4);
                return Unit.INSTANCE;
            }
            // Case 0 has no body, so it leaves the switch and runs the copy of the call below.
            case 0: 
        }
        Composer composer2 = (Composer)object;
        ((Integer)object2).getClass();
        group = this.messageGroup;
        LazyListState lazyListState2 = this.listState;
        String string5 = this.currentUserId;
        String string6 = this.assistantLabel;
        Set set4 = this.expandedIds;
        Set set5 = this.selectedIds;
        Map map5 = this.labels;
        Set set6 = this.pinnedIds;
        Map map6 = this.counts;
        Map map7 = this.badges;
        Map map8 = this.extras;
        String string7 = this.footerText;
        AssistantFeedbackOptions assistantFeedbackOptions2 = this.feedbackOptions;
        boolean bl2 = this.isCompleted;
        Function3 function31 = this.onRender;
        Function1 function15 = this.onCopy;
        Function1 function16 = this.onEdit;
        Function1 function17 = this.onBubble;
        // Here function1 holds onRetry rather than onCopy as in the default branch. Each callback
        // still reaches the same argument position in both calls, so the two paths pass identical
        // values.
        function1 = this.onRetry;
        int n5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int n6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        AiChatPageKt.ChatMessageRow(group, lazyListState2, string5, string6, set4, set5, map5, set6, map6, map7, map8, string7, assistantFeedbackOptions2, bl2, function31, function15, function16, function17, function1, composer2, n5, n6);
        return Unit.INSTANCE;
    }
}
