/*
 * Holds a cipher text together with its iv and security fields.
 */
package hik.common.os.isapiclient.bean

import androidx.annotation.Keep

@Keep
data class EncryptInfo(val encryptCipherText: String, val iv: String, val security: String)
