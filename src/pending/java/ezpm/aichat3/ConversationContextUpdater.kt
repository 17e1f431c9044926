package ezpm.aichat3

import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext

class ConversationContextUpdater(
    private val scope: ezpm.v41.a,
    // Every kind performs the same update.
    private val kind: Int,
) : (HppAiChatConversationContext) -> Unit {
    /**
     * The store is looked up on every call rather than kept, so each update goes to the instance
     * the scope returns at that time.
     */
    override fun invoke(conversationContext: HppAiChatConversationContext) {
        // 功能：更新conversationcontext相关配置或状态。
        (scope.c(HppAiChatConversationContextStore::class, null, null) as HppAiChatConversationContextStore)
            .update(conversationContext)
    }
}
