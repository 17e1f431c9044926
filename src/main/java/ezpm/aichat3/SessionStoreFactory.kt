package ezpm.aichat3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore

class SessionStoreFactory(
    private val sessionState: AIChatSessionState,
    private val kind: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Both arguments are ignored. Every non-zero call builds a new store around the same state
     * object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // kind 0 supplies the session state itself, any other kind a store wrapping it.
        return when (kind) {
            0 -> sessionState
            else -> AIChatSessionStore(sessionState)
        }
    }
}
