/*
 * Experimental enum of five issue kinds, three of them about re-keying.
 */
package com.renvino.hzkv

@ExperimentalHzkvApi
enum class MmkvEncryptionIssueType {
    REKEY_INTERRUPTED,
    REKEY_FAILED,
    REKEY_BACKUP_FAILED,
    INVALID_CRYPT_KEY,
    KEY_PROVIDER_FAILED
}
