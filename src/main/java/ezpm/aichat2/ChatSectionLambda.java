/*
 * Captures every argument of the chat input bar composable so it can be called again through a
 * two-argument function that supplies only the composer and a changed value. Invoking it forwards
 * the stored values in their fixed order, together with two refreshed flag words.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.voiceinput.ChatAttachment;
import app.voiceinput.VoiceInputHolder;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatSectionLambda implements Function2 {
    public final Modifier modifier;
    public final AiChatComposerUiState settings;
    public final AiChatPageCallbacks viewState;
    public final boolean enabled;
    public final Function1 onSelect;
    public final List items;
    public final String title;
    public final VoiceInputHolder message;
    public final ChatAttachment attachment;
    public final int sectionIndex;
    public final Function1 onDismiss;
    /**
     * Two words of change flags, kept as given at construction; ChatInputBar receives both after
     * they are refreshed.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ChatSectionLambda(Modifier modifier, AiChatComposerUiState settings, AiChatPageCallbacks viewState, boolean enabled, Function1 onSelect, List items, String title, VoiceInputHolder message, ChatAttachment attachment, int sectionIndex, Function1 onDismiss, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.settings = settings;
        this.viewState = viewState;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.items = items;
        this.title = title;
        this.message = message;
        this.attachment = attachment;
        this.sectionIndex = sectionIndex;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg a Number; other types throw
        // ClassCastException, and a null changedArg throws NullPointerException, even though its
        // value is then ignored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first word gets the low bit set before refreshing; the second is refreshed as
        // is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        AiChatPageKt.ChatInputBar(this.modifier, this.settings, this.viewState, this.enabled, this.onSelect, this.items, this.title, this.message, this.attachment, this.sectionIndex, this.onDismiss, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
