package ezpm.crypto4

import app.dispatch5.DispatchAction
import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderF

/**
 * Construction hands this instance to DispatchAction with 18, like its siblings.
 */
internal class AesSecretKeyProvider(val state: AppHelper) : SingletonHolderF {
    init {
        // key wrapper for the "AES" algorithm
        DispatchAction(this, 18)
    }
}
