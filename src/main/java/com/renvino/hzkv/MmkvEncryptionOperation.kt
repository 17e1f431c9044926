/*
 * Experimental enum with two operation values and no logic of its own.
 */
package com.renvino.hzkv

@ExperimentalHzkvApi
enum class MmkvEncryptionOperation {
    ENCRYPT_EXISTING,

    REMOVE_ENCRYPTION
}
