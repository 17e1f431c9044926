/*
 * Public two-value enum, PLAINTEXT or ENCRYPTED, with no behavior attached.
 */
package com.renvino.hzkv

enum class MmkvEncryptionState {
    PLAINTEXT,
    ENCRYPTED
}
