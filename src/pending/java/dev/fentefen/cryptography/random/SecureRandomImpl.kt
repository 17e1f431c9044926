/*
 * Adapts a CryptographyRandom to java.security.SecureRandom through SecureRandomSpiImpl, passing
 * no provider.
 */
package dev.fentefen.cryptography.random

import ezpm.random.CryptographyRandom
import java.security.SecureRandom

internal class SecureRandomImpl(cryptographyRandom: CryptographyRandom) : SecureRandom(
    SecureRandomSpiImpl(cryptographyRandom),
    null
)
