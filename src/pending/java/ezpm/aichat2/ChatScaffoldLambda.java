/*
 * Captures the four view models, lists, callbacks and modifier that the chat feature content
 * composable needs, so it can be called again with only a composer and a changed value. Each
 * invoke forwards the thirteen stored values in fixed order, then the composer and three flag
 * words.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import hik.business.os.aichatComposeui.chat.AiChatFeatureRouteKt;
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel;
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel;
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel;
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScaffoldLambda implements Function2 {
    /**
     * The view models are held directly, so this lambda keeps them reachable for as long as it is
     * itself referenced.
     */
    public final ChatMainViewModel chatViewModel;
    public final ChatComposerViewModel composerViewModel;
    public final QuickSearchPanelViewModel quickSearchViewModel;
    public final SearchOverlayViewModel searchViewModel;
    public final List messages;
    public final List attachments;
    public final Function1 onSend;
    public final Function2 onBubble;
    public final Function1 onEdit;
    public final Function1 onCopy;
    public final List quickActions;
    public final Function0 onClose;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Stores every argument by reference; the lists are not copied, so the next invoke forwards
     * whatever contents they hold at that time.
     */
    public ChatScaffoldLambda(ChatMainViewModel chatViewModel, ChatComposerViewModel composerViewModel, QuickSearchPanelViewModel quickSearchViewModel, SearchOverlayViewModel searchViewModel, List messages, List attachments, Function1 onSend, Function2 onBubble, Function1 onEdit, Function1 onCopy, List quickActions, Function0 onClose, Modifier modifier, int changedFlags, int changedFlags1, int changedFlags2) {
        this.chatViewModel = chatViewModel;
        this.composerViewModel = composerViewModel;
        this.quickSearchViewModel = quickSearchViewModel;
        this.searchViewModel = searchViewModel;
        this.messages = messages;
        this.attachments = attachments;
        this.onSend = onSend;
        this.onBubble = onBubble;
        this.onEdit = onEdit;
        this.onCopy = onCopy;
        this.quickActions = quickActions;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg of another type throws ClassCastException before any flags are touched.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is ignored. Only the first flag word gets the low bit. The
        // second is refreshed without it; the third is the default mask and is passed as is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // For example, with stored words 2, 4 and 6, the value 2 | 1 = 3 is refreshed, 4 is
        // refreshed as is, and 6 is forwarded untouched.
        int updatedFlags2 = this.changedFlags2;
        // The composer goes after the modifier and before the three flag words; the call's result
        // is discarded and Unit is returned.
        AiChatFeatureRouteKt.AiChatFeatureContent(this.chatViewModel, this.composerViewModel, this.quickSearchViewModel, this.searchViewModel, this.messages, this.attachments, this.onSend, this.onBubble, this.onEdit, this.onCopy, this.quickActions, this.onClose, this.modifier, composer, updatedFlags, updatedFlags1, updatedFlags2);
        return Unit.INSTANCE;
    }
}
