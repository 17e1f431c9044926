package app.chat.model

import ezpm.chat.BootstrapChatMainResult

/**
 * Builds the state the chat main screen opens with (conversation, first messages).
 */
interface BootstrapProvider {
    suspend fun loadBootstrap(): BootstrapChatMainResult
}
