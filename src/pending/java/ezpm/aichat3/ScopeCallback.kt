package ezpm.aichat3

import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore
import kotlin.collections.ArrayDeque

class ScopeCallback(
    private val scope: ezpm.v41.a,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // The store is looked up on each call, so kinds 0 to 3 read whatever context it holds
            // at that moment.
            0, 1, 2, 3 -> (scope.c(HppAiChatConversationContextStore::class, null, null) as HppAiChatConversationContextStore)
                .currentContext
            4 -> {
                // 功能：关闭scope并清理相关资源。
                scope.e.a_3.a("|- (-) Scope - id:'" + scope.b_2 + "'")
                // A callback whose a is null throws here, before any of the scope state is reset.
                for (callback in scope.h as LinkedHashSet<ezpm.g41.d>) {
                    // Every registered callback must still hold its scope component.
                    callback.a!!
                }
                scope.h.clear()
                scope.j = true
                scope.g = null
                // ThreadLocal.get only reaches the calling thread's deque, so values held by other
                // threads are left as they are.
                val parameterStack = scope.i
                if (parameterStack != null) {
                    (parameterStack.get() as ArrayDeque<*>?)?.clear()
                }
                scope.i = null
                // The scope is passed on only after its callbacks, g and i have been reset.
                scope.e.c.a(scope)
                Unit
            }
            else -> {
                // The ThreadLocal is created on first use and the same instance is returned on
                // later calls.
                var parameterStack = scope.i
                if (parameterStack == null) {
                    parameterStack = ThreadLocal()
                    scope.i = parameterStack
                }
                parameterStack
            }
        }
    }
}
