package ezpm.pushmsg

import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel

/**
 * Holds the support message that waits to be handled. Written from its caller (app.bias
 * CallbackRouter.navigate, which clears it once a support message of a non-zero type has been
 * dispatched).
 */
class PendingMessageHolder private constructor() {

    @JvmField
    var pendingMessage: SupportMessageViewModel? = null

    companion object {
        private val instance = PendingMessageHolder()

        @JvmStatic
        fun getInstance(): PendingMessageHolder = instance
    }
}
