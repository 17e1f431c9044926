package com.cydalin.debug

/**
 * What the ECDH debug setting ([StreamEcdhKey.Invalid]) puts in place of a device's public key:
 * a value no key format accepts, so the stream's key exchange fails as with a broken key.
 */
object StreamEcdhDebugger {
    const val ECDH_INVALID_KEY = "invalid_ecdh_public_key"
}
