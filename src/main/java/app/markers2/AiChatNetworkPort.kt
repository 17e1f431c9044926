/*
 * Declares the AI chat's network operations: the send and resume calls return a Flow of strings
 * that the caller collects, and the other three are suspend calls that are awaited once.
 */
package app.markers2

import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatAddDomainResult
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatFeedbackDomainCommand
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainCommand
import kotlinx.coroutines.flow.Flow

/** The AI chat's network port (HppAiChatSaasNetworkPort implements it; DefinitionFactory binds it). */
interface AiChatNetworkPort {
    fun resumeMessageStream(command: HppAiChatSendDomainCommand): Flow<String>

    fun sendMessageStream(command: HppAiChatSendDomainCommand): Flow<String>

    /**
     * Addresses the chat by its id alone, whereas the two stream calls take a full send command.
     */
    suspend fun stopMessage(chatId: String)

    suspend fun submitMessageFeedback(command: HppAiChatFeedbackDomainCommand)

    suspend fun addConversation(aiType: String, functionType: String): HppAiChatAddDomainResult
}
