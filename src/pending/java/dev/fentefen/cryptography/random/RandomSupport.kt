/*
 * Checks whether a CryptographyRandom is a ProvidedRandom; for any other kind it constructs a
 * SecureRandomImpl around it.
 */
package dev.fentefen.cryptography.random

import ezpm.random.CryptographyRandom
import ezpm.random.ProvidedRandom

public object RandomSupport {
    @JvmStatic
    public fun CryptographyRandom.wrapIfNeeded() {
        when (this) {
            is ProvidedRandom -> return
            else              -> SecureRandomImpl(this)
        }
    }
}
