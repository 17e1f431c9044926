/*
 * Passes the SecretKey to BufferPoolBase; state and variant are not kept as properties.
 */
package ezpm.crypto4

import ezpm.buffer.BufferPoolBase
import app.torvarex.AppHelper

import javax.crypto.SecretKey

internal class KeyedCipher(state: AppHelper, val key: SecretKey, variant: Int) :
    BufferPoolBase(key)
