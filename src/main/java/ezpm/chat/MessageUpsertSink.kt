/*
 * Collects flow values as chat messages and upserts each one into the session store as it arrives.
 */
package ezpm.chat

import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage

internal class MessageUpsertSink(
    private val sessionStore: AIChatSessionStore,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a ChatPresentationMessage, null included, makes this cast throw.
        sessionStore.upsertMessage(value as ChatPresentationMessage)
    }
}
