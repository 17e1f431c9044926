package ezpm.aichat3

import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore

class SessionStoreFactory(
    private val sessionState: AIChatSessionState,
    private val kind: Int,
) : (ezpm.v41.a, ezpm.r41.a) -> Any {
    /**
     * Both arguments are ignored. Every non-zero call builds a new store around the same state
     * object.
     */
    override fun invoke(scope: ezpm.v41.a, parameters: ezpm.r41.a): Any {
        // kind 0 supplies the session state itself, any other kind a store wrapping it.
        return when (kind) {
            0 -> sessionState
            else -> AIChatSessionStore(sessionState)
        }
    }
}
