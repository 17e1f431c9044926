/*
 * Captures a loading presentation, two texts and two padding values so the chat loading indicator
 * can be called again with only a composer and a changed value; each call forwards them with one
 * refreshed flag word.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatLoadingLambda implements Function2 {
    public final ChatLoadingPresentation presentation;
    public final String title;
    public final String subtitle;
    /**
     * The paddings are plain floats passed on as stored; no unit conversion happens here.
     */
    public final float topPadding;
    public final float bottomPadding;
    public final int changedFlags;

    public ChatLoadingLambda(ChatLoadingPresentation presentation, String title, String subtitle, float topPadding, float bottomPadding, int changedFlags) {
        this.presentation = presentation;
        this.title = title;
        this.subtitle = subtitle;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The low bit is set before refreshing; the incoming changed value is unboxed and dropped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AiChatPageKt.ChatLoadingIndicator(this.presentation, this.title, this.subtitle, this.topPadding, this.bottomPadding, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
