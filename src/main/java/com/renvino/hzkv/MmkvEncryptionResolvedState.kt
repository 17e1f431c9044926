/*
 * Experimental three-value enum: PLAINTEXT, ENCRYPTED or DELETE_METADATA; values only.
 */
package com.renvino.hzkv

@ExperimentalHzkvApi
enum class MmkvEncryptionResolvedState {
    PLAINTEXT,

    ENCRYPTED,

    DELETE_METADATA
}
