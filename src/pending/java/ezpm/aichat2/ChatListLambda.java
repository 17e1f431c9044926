/*
 * Two-argument callback that re-invokes AiChatFeatureRoute with the view models, message and
 * attachment lists, five callbacks, quick actions and modifier it captured, using the Composer
 * from its first argument. There is no kind switch, so every call makes the same route call. Each
 * of the three stored flag words goes through updateChangedFlags, and only the first has its
 * lowest bit set to force execution.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.chat.di.ChatViewModels;
import hik.business.os.aichatComposeui.chat.AiChatFeatureRouteKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatListLambda implements Function2 {
    public final ChatViewModels viewModels;
    public final List messages;
    public final List attachments;
    public final Function1 onSend;
    public final Function2 onBubble;
    public final Function1 onEdit;
    public final Function1 onCopy;
    public final Function0 onClose;
    public final List quickActions;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public ChatListLambda(ChatViewModels viewModels, List messages, List attachments, Function1 onSend, Function2 onBubble, Function1 onEdit, Function1 onCopy, Function0 onClose, List quickActions, Modifier modifier, int changedFlags, int changedFlags1, int changedFlags2) {
        this.viewModels = viewModels;
        this.messages = messages;
        this.attachments = attachments;
        this.onSend = onSend;
        this.onBubble = onBubble;
        this.onEdit = onEdit;
        this.onCopy = onCopy;
        this.onClose = onClose;
        this.quickActions = quickActions;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The Composer goes after the ten content arguments and before the three converted flag
        // words, so changing the argument order here would pass values into the wrong parameters.
        AiChatFeatureRouteKt.AiChatFeatureRoute(this.viewModels, this.messages, this.attachments, this.onSend, this.onBubble, this.onEdit, this.onCopy, this.onClose, this.quickActions, this.modifier, composer, n, n2, n3);
        return Unit.INSTANCE;
    }
}
