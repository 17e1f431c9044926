/*
 * Public four-value enum, from IDLE to ENCRYPTED_OPEN; it holds values only.
 */
package com.renvino.hzkv

enum class MmkvOpenState {
    IDLE,

    MIGRATING,
    PLAINTEXT_OPEN,
    ENCRYPTED_OPEN
}
