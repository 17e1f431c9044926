/*
 * Internal three-value enum: PLAINTEXT, ENCRYPTED or UNKNOWN; values only.
 */
package com.renvino.hzkv

internal enum class MmkvBackupSourceState {
    PLAINTEXT,
    ENCRYPTED,
    UNKNOWN
}
