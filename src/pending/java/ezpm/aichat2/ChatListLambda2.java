/*
 * Captures sixteen values for rendering a single message (list state, texts, id sets, maps,
 * options and four function values) so the renderer can be called again with only a composer and a
 * changed value. The stored values are forwarded in their fixed order, followed by the composer
 * and three flag words.
 */
package ezpm.aichat2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChatListLambda2 implements Function2 {
    public final AiChatMessageUiState state;
    public final LazyListState listState;
    public final String title;
    public final String subtitle;
    public final Set expandedIds;
    public final Set selectedIds;
    public final Map labels;
    public final Set pinnedIds;
    public final Map counts;
    public final Map badges;
    public final String query;
    public final AssistantFeedbackOptions options;
    public final Function3 itemContent;
    public final Function1 onItemClick;
    public final Function1 onLongPress;
    public final Function1 onScroll;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Every value is stored by reference; the sets and maps are not copied, so changes made to
     * them elsewhere are seen on the next invoke.
     */
    public ChatListLambda2(AiChatMessageUiState state, LazyListState listState, String title, String subtitle, Set expandedIds, Set selectedIds, Map labels, Set pinnedIds, Map counts, Map badges, String query, AssistantFeedbackOptions options, Function3 itemContent, Function1 onItemClick, Function1 onLongPress, Function1 onScroll, int changedFlags, int changedFlags1, int changedFlags2) {
        this.state = state;
        this.listState = listState;
        this.title = title;
        this.subtitle = subtitle;
        this.expandedIds = expandedIds;
        this.selectedIds = selectedIds;
        this.labels = labels;
        this.pinnedIds = pinnedIds;
        this.counts = counts;
        this.badges = badges;
        this.query = query;
        this.options = options;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.onLongPress = onLongPress;
        this.onScroll = onScroll;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg has to be a Composer; changedArg has to be a Number, whose value is then
        // ignored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first word gains the low bit and is then refreshed; the second is refreshed without
        // it, and the third is passed as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // For example, stored words 4, 8 and 0 reach the renderer as updateChangedFlags(5),
        // updateChangedFlags(8) and 0.
        AiChatPageKt.renderSingleMessage(this.state, this.listState, this.title, this.subtitle, this.expandedIds, this.selectedIds, this.labels, this.pinnedIds, this.counts, this.badges, this.query, this.options, this.itemContent, this.onItemClick, this.onLongPress, this.onScroll, composer, updatedFlags, updatedFlags1, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
