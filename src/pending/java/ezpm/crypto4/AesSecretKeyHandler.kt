package ezpm.crypto4

import app.dispatch5.DispatchAction
import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderJ

/**
 * Construction hands this instance to DispatchAction with 20. Unlike its siblings, this class is
 * public.
 */
class AesSecretKeyHandler(val state: AppHelper) : SingletonHolderJ {
    init {
        // key wrapper for the "AES" algorithm
        DispatchAction(this, 20)
    }
}
