package ezpm.crypto4

import app.dispatch5.DispatchAction
import app.torvarex.AppHelper
import ezpm.registry.SingletonHolderB

/**
 * Construction hands this instance to DispatchAction with 16. Its siblings use 17 to 20.
 */
internal class AesCipherProvider(val state: AppHelper) : SingletonHolderB {
    init {
        // key wrapper for the "AES" algorithm
        DispatchAction(this, 16)
    }
}
