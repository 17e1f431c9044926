package ezpm.chat

import ezpm.tz0.h
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage

class MessageUpsertSink(
    private val sessionStore: AIChatSessionStore,
) : h<Any?> {

    /**
     * Every emitted value must be a ChatPresentationMessage, or the cast fails.
     */
    override suspend fun emit(value: Any?) {
        sessionStore.upsertMessage(value as ChatPresentationMessage)
    }
}
