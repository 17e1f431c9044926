package ezpm.crypto4

import app.dispatch5.DispatchAction
import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderH

/**
 * Construction hands this instance to DispatchAction with 19, like its siblings.
 */
internal class AesSecretKeyFactory(val state: AppHelper) : SingletonHolderH {
    init {
        // key wrapper for the "AES" algorithm
        DispatchAction(this, 19)
    }
}
