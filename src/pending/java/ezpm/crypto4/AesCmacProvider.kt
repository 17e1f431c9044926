package ezpm.crypto4

import app.dispatch5.DispatchAction
import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderD

/**
 * Construction hands this instance to DispatchAction with 17, like its siblings.
 */
internal class AesCmacProvider(val state: AppHelper) : SingletonHolderD {
    init {
        // key wrapper for the "AESCMAC" algorithm
        DispatchAction(this, 17)
    }
}
