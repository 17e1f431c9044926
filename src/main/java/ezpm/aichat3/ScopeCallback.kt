package ezpm.aichat3

import org.koin.core.scope.Scope
import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore

class ScopeCallback(
    private val scope: Scope,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // The store is looked up on each call, so kinds 0 to 3 read whatever context it holds
            // at that moment.
            0, 1, 2, 3 -> scope.get<HppAiChatConversationContextStore>(HppAiChatConversationContextStore::class, null, null)
                .currentContext
            // Kinds 4 and up are closures of Koin's own Scope that were merged into this class:
            // 4 is the body of Scope.close() (drop the callbacks and the parameter stack, mark the
            // scope closed and remove it from the registry), which the library's public API runs.
            4 -> {
                scope.close()
                Unit
            }
            // Only koin-core's own Scope reaches the other kind (its per-thread parameter stack), and nothing in the program builds it.
            else -> throw UnsupportedOperationException("Koin creates the scope's parameter stack itself")
        }
    }
}
