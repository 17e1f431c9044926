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
            // The other one creates the scope's per-thread parameter stack, which koin-core keeps
            // internal and creates itself; no project code asks for it.
            else -> throw UnsupportedOperationException("Koin creates the scope's parameter stack itself")
        }
    }
}
