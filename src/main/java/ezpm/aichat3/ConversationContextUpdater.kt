/*
 * Passes a conversation context to the HppAiChatConversationContextStore resolved from a Koin
 * scope, acting as a one-argument callback.
 */
package ezpm.aichat3

import org.koin.core.scope.Scope
import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext

class ConversationContextUpdater(
    private val scope: Scope,
    // Every kind performs the same update.
    private val kind: Int,
) : (HppAiChatConversationContext) -> Unit {
    /**
     * The store is looked up from the scope on each call, with no qualifier or parameters, and is
     * not kept between calls.
     */
    override fun invoke(conversationContext: HppAiChatConversationContext) {
        // 功能：更新conversationcontext相关配置或状态。
        scope.get<HppAiChatConversationContextStore>(HppAiChatConversationContextStore::class, null, null)
            .update(conversationContext)
    }
}
